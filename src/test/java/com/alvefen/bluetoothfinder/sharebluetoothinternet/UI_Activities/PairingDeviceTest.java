/*
 * Checks the paired-devices screen. It lists the adapter's bonded devices with name and address,
 * and tapping a row unpairs that device and removes it. With no bonded devices it shows its empty
 * text, and it toasts when Bluetooth is off. row reads one TextView from a laid-out row of the
 * list.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.TextView;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.Phone;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashSet;

@RunWith(RobolectricTestRunner.class)
public class PairingDeviceTest {

    static String row(Pairing_Device screen, int position, int id) {
        return ((TextView) screen.devicesList.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsBondedDevicesAndUnpairsARow() throws Exception {
        BluetoothAdapter adapter = Phone.ready(true);
        // A LinkedHashSet keeps insertion order, so the expected row order is fixed.
        LinkedHashSet<BluetoothDevice> bonded = new LinkedHashSet<>();
        for (String address : new String[]{"00:00:00:00:00:01", "00:00:00:00:00:02"}) {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            // Index 16 is the last character of the 17-character address, giving Device 1 and
            // Device 2.
            shadowOf(device).setName("Device " + address.charAt(16));
            bonded.add(device);
        }
        shadowOf(adapter).setBondedDevices(bonded);

        Pairing_Device screen = Phone.open(Phone.main(), R.id.cd2, Pairing_Device.class);
        // With devices to show, the empty text is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, screen.noPairedText.getVisibility());
        assertEquals(2, screen.devicesList.getChildCount());
        assertEquals("Device 1", row(screen, 0, R.id.device_name));
        assertEquals("00:00:00:00:00:02", row(screen, 1, R.id.device_address));

        // Unpairing the first row drops it from both deviceInfos and devices, so the second device
        // moves to index 0. The toast names the removed device.
        screen.devicesList.getChildAt(0).performClick();
        assertEquals(1, screen.deviceInfos.size());
        assertEquals("00:00:00:00:00:02", screen.devices.get(0).getAddress());
        assertEquals("Unpaired Device 1", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saysWhenThereIsNothingToList() throws Exception {
        BluetoothAdapter adapter = Phone.ready(true);
        shadowOf(adapter).setBondedDevices(Collections.emptySet());
        Pairing_Device screen = Phone.open(Phone.main(), R.id.cd2, Pairing_Device.class);
        assertEquals(View.VISIBLE, screen.noPairedText.getVisibility());

        // The screen still opens with Bluetooth off and reports it with a toast.
        shadowOf(adapter).setEnabled(false);
        Phone.open(Phone.main(), R.id.cd2, Pairing_Device.class);
        assertEquals("Bluetooth not on", ShadowToast.getTextOfLatestToast());
    }
}
