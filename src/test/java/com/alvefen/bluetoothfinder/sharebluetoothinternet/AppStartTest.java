/*
 * Starts the app as the launcher would and walks the first run through to the main screen. The
 * permission screen first requests location. Once location is granted, it opens the start screen
 * and finishes. The start screen's button then opens the main screen. launch hands the package's
 * launch intent to the permission screen so it is created with the intent Android gives a launcher
 * start. The test then reads requested permissions and started intents from that activity's shadow
 * in the order they happened.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;


import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.MainScreen;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Permission_Screen;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.StartingActivtiy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start, as Android does it: the launcher activity that the manifest names is created and
 * resumed. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, post-create, resume and visible, so the returned screen is
        // fully resumed.
        Activity screen = Robolectric.buildActivity(Permission_Screen.class, launcher).setup().get();
        // Prints which screen came up, which is the visible output of the start command.
        System.out.println("Showing: " + screen.getClass().getSimpleName());
        return screen;
    }

    @Test
    public void permissionButtonOpensStartThenMainScreen() {
        Activity screen = launch();
        ShadowActivity shadow = shadowOf(screen);
        // With nothing granted, the first tap only requests permissions under request code 1 and
        // starts no screen.
        screen.findViewById(R.id.mypermission).performClick();
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);

        // Coarse location alone is enough for the second tap to go ahead. The tap starts
        // StartingActivtiy and finishes the permission screen.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.findViewById(R.id.mypermission).performClick();
        Intent next = shadow.getNextStartedActivity();
        assertEquals(StartingActivtiy.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Robolectric records the started intent but does not start the activity, so the intent is
        // replayed into a new build.
        Activity start = Robolectric.buildActivity(StartingActivtiy.class, next).setup().get();
        start.findViewById(R.id.start).performClick();
        assertEquals(MainScreen.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
