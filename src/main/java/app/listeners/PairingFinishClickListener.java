/*
 * Click listener that closes the pairing activity, whatever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Pairing_Device;

/**
 * Pairing finish
 */
public final class PairingFinishClickListener implements View.OnClickListener {


    public final Pairing_Device pairingActivity;

    public PairingFinishClickListener(final Pairing_Device pairingActivity) {
        this.pairingActivity = pairingActivity;
    }

    @Override
    public void onClick(View view) {
        // Only finish is called, and no result is set before the activity ends.
        pairingActivity.finish();
    }
}
