/*
 * Shared setup for the Robolectric tests. ready puts the simulated phone into a known state:
 * permissions granted, location on, Bluetooth on or off as asked, and the database singleton
 * dropped. main builds the main screen, and open follows a tap to the screen it starts. Tests call
 * ready before building any screen or database, because screens read these settings and the
 * database as they are created. idle delivers posted work and broadcasts so that assertions see
 * their effects.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.MainScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import database.DatabaseProvider;

/**
 * The phone that the tests run the app on: permissions, location and Bluetooth as the user set
 * them, and screens opened the way the app opens them.
 */
public final class Phone {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Grants what the user grants on Permission_Screen, turns location on and Bluetooth as given,
     * and starts with no stored devices.
     */
    public static BluetoothAdapter ready(boolean bluetoothOn) throws Exception {
        // Granting all of these up front means no permission prompt interrupts a test that is
        // about some other screen.
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app().getSystemService(LocationManager.class)).setLocationEnabled(true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // This is the shared default adapter, so later changes a test makes to it are seen by
        // every screen it builds.
        shadowOf(adapter).setEnabled(bluetoothOn);
        // The app keeps one database; each test has a fresh data folder.
        Field instance = DatabaseProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return adapter;
    }

    public static MainScreen main() {
        return Robolectric.buildActivity(MainScreen.class).setup().get();
    }

    public static void idle() {
        // Runs every task now due on the main looper, which is where broadcasts sent by the tests
        // are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view of the screen, checks which screen that starts, and builds it.
     */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        // The idle after the click lets work the tap posted run first. If the tap started no
        // activity, next is null and the test fails on the assertion line.
        from.findViewById(viewId).performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the recorded intent gives the new screen whatever extras the source screen
        // put on it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
