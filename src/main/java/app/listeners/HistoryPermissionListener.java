/*
 * Dexter callback for the history screen's multi-permission request. Once every requested
 * permission is granted, it starts Bluetooth discovery on the activity's adapter and registers the
 * activity's two receivers: one for adapter state, device-found and discovery start and finish
 * broadcasts, and one for bond-state changes. A permanent denial only shows a toast, and rationale
 * prompts are skipped by continuing the request.
 */
package app.listeners;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.widget.Toast;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.History_Devices;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * History Listener class
 */
public final class HistoryPermissionListener implements MultiplePermissionsListener {


    public final History_Devices devices;

    public HistoryPermissionListener(final History_Devices devices) {
        this.devices = devices;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // A partial grant does nothing here, so discovery and both receivers start only after a
        // full grant.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            devices.adapter.startDiscovery();

            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            devices.registerReceiver(devices.foundReceiver, filter);
            devices.registerReceiver(devices.bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        }
        // Checked apart from the grant branch, and both cannot hold at once, because a permanently
        // denied permission is not granted.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            Toast.makeText(devices, "Permission Required", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing at once means no rationale is shown before the system prompt appears again.
        permissionToken.continuePermissionRequest();
    }
}
