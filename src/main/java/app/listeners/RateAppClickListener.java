/*
 * Click listener that opens this app's store details page, building the address from the main
 * screen's package name and passing it in a VIEW intent.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.MainScreen;

/**
 * rate app on click listener
 */
public final class RateAppClickListener implements View.OnClickListener {

    public final MainScreen screen;

    public RateAppClickListener(final MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // Building from getPackageName keeps the page tied to the installed app's own package.
        screen.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                "http://play.google.com/store/apps/details?id=" + screen.getPackageName())));
    }
}
