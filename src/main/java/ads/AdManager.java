/*
 * Both methods end in MyApp.openActivity, so a call here starts the given intent from the given
 * activity at once. openActivity only forwards to launchWithAd.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.MyApp;

/**
 * Opens screens that would show an interstitial ad first. The ad service is not rebuilt here:
 * this is its plain stand-in, which shows no ad and opens the screen.
 */
public final class AdManager {

    public static void openActivity(Activity activity, Intent intent) {
        launchWithAd(activity, intent);
    }

    public static void launchWithAd(Activity activity, Intent intent) {
        MyApp.openActivity(activity, intent);
    }
}
