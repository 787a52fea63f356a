/*
 * unpair(position) looks up the BluetoothDevice at that index in the activity's devices list and
 * calls removeBond on it reflectively. Only if that call does not throw does it remove the same
 * index from the activity's two lists, redraw the adapter and show a toast naming the device.
 */
package helpers;

import android.bluetooth.BluetoothDevice;
import android.widget.Toast;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Pairing_Device;

/**
 * Acts on a row of the paired devices screen: unpairs that device.
 */
public final class DeviceActionHandler {

    public final Pairing_Device activity;

    public DeviceActionHandler(Pairing_Device activity) {
        this.activity = activity;
    }

    /**
     * removeBond is called by name, as History_Devices does; a failure is printed and the row
     * stays.
     */
    public void unpair(int position) {
        BluetoothDevice device = activity.devices.get(position);
        try {
            device.getClass().getMethod("removeBond", (Class[]) null).invoke(device, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Both lists drop the same index, so they stay aligned with each other.
        activity.devices.remove(position);
        activity.deviceInfos.remove(position);
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity, "Unpaired " + device.getName(), Toast.LENGTH_SHORT).show();
    }
}
