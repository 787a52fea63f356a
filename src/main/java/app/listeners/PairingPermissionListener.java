/*
 * Dexter callback for the pairing screen's permission request: a full grant makes the activity
 * load its bonded devices, a permanent denial shows a toast, and rationale prompts are skipped.
 */
package app.listeners;

import android.widget.Toast;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Pairing_Device;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Pairing Listener which checks if permissions are given or not
 */
public final class PairingPermissionListener implements MultiplePermissionsListener {

    public final Pairing_Device pairingActivity;

    public PairingPermissionListener(final Pairing_Device pairingActivity) {
        this.pairingActivity = pairingActivity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // With only some permissions granted, nothing is loaded, and the user sees no message
        // unless one was permanently denied.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            pairingActivity.loadBondedDevices();
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            Toast.makeText(pairingActivity, "Permission Required", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing the request at once means no rationale is shown before the system asks again.
        permissionToken.continuePermissionRequest();
    }
}
