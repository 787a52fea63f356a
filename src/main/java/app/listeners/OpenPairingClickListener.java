/*
 * Click listener on the main screen that opens the pairing activity through MyApp.openActivity
 * instead of calling startActivity directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.MyApp;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.MainScreen;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Pairing_Device;

/**
 * Open Pairing Click Listener
 */
public final class OpenPairingClickListener implements View.OnClickListener {

    public final MainScreen screen;

    public OpenPairingClickListener(final MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, and the intent is explicit, naming Pairing_Device with the
        // main screen as its context.
        MyApp.openActivity(screen,
                new Intent(screen, Pairing_Device.class));
    }
}
