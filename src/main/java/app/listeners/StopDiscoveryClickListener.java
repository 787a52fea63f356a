/*
 * Click listener that stops an active Bluetooth discovery on the scanning screen, tells MyApp it
 * stopped, reports the outcome in a toast and then dismisses the search dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.MyApp;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Scanning_Activity;

/**
 * Listener for discovery stopped
 */
public final class StopDiscoveryClickListener implements View.OnClickListener {


    public final Scanning_Activity scanningActivity;

    public StopDiscoveryClickListener(final Scanning_Activity scanningActivity) {
        this.scanningActivity = scanningActivity;
    }

    @Override
    public void onClick(View view) {

        // This default message is kept when no discovery is running.
        String message = "Not Discovering";

        // Only a running discovery is cancelled and reported to MyApp, which also switches the
        // message.
        if (scanningActivity.bluetoothAdapter.isDiscovering()) {
            scanningActivity.bluetoothAdapter.cancelDiscovery();
            MyApp.onDiscoveryStopped();
            message = "Discovery Stop";
        }

        Toast.makeText(scanningActivity, message, Toast.LENGTH_SHORT).show();
        // The search dialog is dismissed in both cases, after the toast is shown.
        scanningActivity.searchDialog.dismiss();
    }
}
