/*
 * Static hooks for the screens. openActivity starts the intent directly from the activity passed
 * in, and showBanner forwards to loadBanner. loadBanner, handleBackPressed and onDiscoveryStopped
 * have empty bodies, so calling them changes nothing.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;

/**
 * The application class. The ad service is not rebuilt here: the banner, back and discovery-stop
 * hooks are its plain stand-in and show no ad; openActivity still opens the screen.
 */
public class MyApp extends Application {

    public static void openActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void showBanner(Activity activity, LinearLayout container) {
        loadBanner(activity, container);
    }

    /**
     * Ad stand-in: the banner container is left empty.
     */
    public static void loadBanner(Activity activity, LinearLayout container) {
    }

    /**
     * Ad stand-in: no ad follows a back press.
     */
    public static void handleBackPressed() {
    }

    /**
     * Ad stand-in: no ad follows a stopped discovery.
     */
    public static void onDiscoveryStopped() {
    }
}
