/*
 * Dexter error callback for the history screen: when the permission request itself fails, it shows
 * a short generic error toast on that activity.
 */
package app.listeners;

import android.widget.Toast;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.History_Devices;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Error handler for history activity
  */
public final class HistoryPermissionErrorHandler implements PermissionRequestErrorListener {

    public final History_Devices activity;

    public HistoryPermissionErrorHandler(final History_Devices activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        // The DexterError is not inspected, so every kind of failure yields the same message.
        Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
