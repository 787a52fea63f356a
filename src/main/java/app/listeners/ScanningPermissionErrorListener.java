/*
 * Dexter error callback for the scanning screen: when the permission request itself fails, it
 * shows a short generic error toast on the scanning activity.
 */
package app.listeners;

import android.widget.Toast;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Scanning_Activity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Permission error for scanning activity
 */
public final class ScanningPermissionErrorListener implements PermissionRequestErrorListener {

    public final Scanning_Activity scanningActivity;

    public ScanningPermissionErrorListener(final Scanning_Activity scanningActivity) {
        this.scanningActivity = scanningActivity;
    }

    @Override
    public void onError(DexterError error) {
        // The DexterError is not inspected, so every kind of failure produces the same message.
        Toast.makeText(scanningActivity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
