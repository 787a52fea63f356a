/*
 * Dexter callback for the scanning screen's permission request: a full grant starts the activity's
 * scan, a permanent denial shows a toast, and rationale prompts are skipped.
 */
package app.listeners;

import android.widget.Toast;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Scanning_Activity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Listener for permissions in scanning
 */
public final class ScanningPermissionListener implements MultiplePermissionsListener {

    public final Scanning_Activity scanningActivity;

    public ScanningPermissionListener(final Scanning_Activity scanningActivity) {
        this.scanningActivity = scanningActivity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // With only some permissions granted, no scan starts, and the user sees no message unless
        // one was permanently denied.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            scanningActivity.startScan();
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            Toast.makeText(scanningActivity, "Permission Required", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing the request at once means no rationale is shown before the system asks again.
        permissionToken.continuePermissionRequest();
    }
}
