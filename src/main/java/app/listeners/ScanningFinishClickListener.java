/*
 * Click listener that closes the scanning activity on any click.
 */
package app.listeners;

import android.view.View;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Scanning_Activity;

/**
 * Listener for scanning finish click
 */
public final class ScanningFinishClickListener implements View.OnClickListener {


    public final Scanning_Activity scanningActivity;

    public ScanningFinishClickListener(final Scanning_Activity scanningActivity) {
        this.scanningActivity = scanningActivity;
    }

    @Override
    public void onClick(View view) {
        // Only finish is called here, and discovery is not cancelled, unlike in the stop-discovery
        // listener.
        scanningActivity.finish();
    }
}
