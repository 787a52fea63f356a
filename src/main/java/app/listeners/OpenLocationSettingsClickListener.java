/*
 * Dialog button listener that opens the system location source settings screen from the main
 * screen, using the platform action string directly.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.MainScreen;

/**
 * Opens the location settings on click
 */
public final class OpenLocationSettingsClickListener implements DialogInterface.OnClickListener {

    public final MainScreen screen;

    public OpenLocationSettingsClickListener(final MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button wired to this listener opens settings, and this code does not dismiss the
        // dialog.
        screen.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
