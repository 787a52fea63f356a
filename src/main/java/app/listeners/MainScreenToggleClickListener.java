package app.listeners;

import android.view.View;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.MainScreen;

/**
 * Click listener that closes the main screen's drawers.
 */
public final class MainScreenToggleClickListener implements View.OnClickListener {

    public final MainScreen screen;

    public MainScreenToggleClickListener(final MainScreen screen) {
        this.screen = screen;
    }

    /**
     * Ignores which view was clicked; every click makes the same call.
     */
    @Override
    public void onClick(View view) {
        screen.drawerLayout.closeDrawers();
    }
}
