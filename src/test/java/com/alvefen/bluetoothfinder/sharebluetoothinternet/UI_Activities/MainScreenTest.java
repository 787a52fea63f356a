/*
 * Drives the main screen through its Bluetooth icon and switch, its drawer rows, and its cards.
 * The cards check location and Bluetooth before opening their screens. The last test covers
 * PermissionHelper's rule for granting. Each test starts from Phone.ready and changes only the
 * setting under test: Bluetooth off, location off, or no adapter. Dialogs are taken from
 * ShadowAlertDialog's latest dialog. Started screens come from getNextStartedActivity, which hands
 * back each started intent once and in order, so a null there means the step started nothing.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import static com.alvefen.bluetoothfinder.sharebluetoothinternet.Phone.app;
import static com.alvefen.bluetoothfinder.sharebluetoothinternet.Phone.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.Phone;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import permissions.PermissionCallback;
import permissions.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Returns the resource id the status icon's drawable was loaded from, so the checks compare
     * R.drawable ids rather than images.
     */
    static int icon(MainScreen screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.btstatus)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bluetoothSwitchFollowsTheAdapter() throws Exception {
        BluetoothAdapter adapter = Phone.ready(false);
        MainScreen screen = Phone.main();
        // Bluetooth was off when the screen was created, so the closed icon shows.
        assertEquals(R.drawable.ic_bluetooth_close_o, icon(screen));

        // On a disabled adapter the tap turns Bluetooth on directly and toasts.
        screen.findViewById(R.id.btstatus).performClick();
        assertTrue(adapter.isEnabled());
        assertEquals("Enabling Bluetooth...", ShadowToast.getTextOfLatestToast());

        // The icon is checked only after STATE_ON has been broadcast and delivered by idle.
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle();
        assertEquals(R.drawable.bt_on, icon(screen));

        // A second tap on the enabled adapter turns it off.
        screen.findViewById(R.id.btstatus).performClick();
        assertFalse(adapter.isEnabled());
        assertEquals("Bluetooth Disable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhoneWithoutBluetoothPromptsInsteadOfCrashing() throws Exception {
        Phone.ready(true);
        // Marked unsupported after ready but before the screen is built, so the screen is created
        // for a phone without Bluetooth. The icon tap must then not throw.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MainScreen screen = Phone.main();
        screen.findViewById(R.id.btstatus).performClick();

        // The scan card shows a Bluetooth prompt instead, and confirming it starts no screen.
        screen.findViewById(R.id.cd1).performClick();
        AlertDialog bluetooth = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(bluetooth).getMessage().toString().contains("Bluetooth"));
        bluetooth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Robolectric draws nothing, so the drawer's slide is stepped here as drawing would.
     */
    static void settle(MainScreen screen) {
        // Twenty steps of 50 ms advance the clock by one second in all, with one scroll
        // computation per step. That is enough for the drawer's open or close to finish.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.drawerLayout.computeScroll();
        }
    }

    @Test
    public void drawerOpensClosesAndItsRowsAct() throws Exception {
        Phone.ready(true);
        MainScreen screen = Phone.main();
        // nav_btn opens the drawer, and menu_item1 closes it again.
        screen.findViewById(R.id.nav_btn).performClick();
        settle(screen);
        assertTrue(screen.drawerLayout.isDrawerOpen(Gravity.START));
        screen.findViewById(R.id.menu_item1).performClick();
        settle(screen);
        assertFalse(screen.drawerLayout.isDrawerOpen(Gravity.START));

        Phone.open(screen, R.id.menu_item2, Pairing_Device.class);
        // The share row wraps an inner intent in a chooser. The inner intent's text ends with id=
        // and the package name.
        screen.findViewById(R.id.menu_item5).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("id=" + screen.getPackageName()));
        // The rate row starts a plain ACTION_VIEW intent.
        screen.findViewById(R.id.menu_item6).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void cardsStopAtTheFirstPromptThenOpenTheirScreens() throws Exception {
        BluetoothAdapter adapter = Phone.ready(false);
        // Location is switched off after ready, so the first card meets the location prompt.
        shadowOf(app().getSystemService(LocationManager.class)).setLocationEnabled(false);
        MainScreen screen = Phone.main();

        // With both location and Bluetooth off, the scan card asks about location first. Its
        // positive button opens the location settings action.
        screen.findViewById(R.id.cd1).performClick();
        AlertDialog location = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(location).getMessage().toString().contains("Location"));
        location.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());

        shadowOf(app().getSystemService(LocationManager.class)).setLocationEnabled(true);
        // With location now on, the sharing card stops at the Bluetooth prompt. Declining closes
        // the dialog and starts nothing.
        screen.findViewById(R.id.cd3).performClick();
        AlertDialog bluetooth = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(bluetooth).getMessage().toString().contains("Bluetooth"));
        bluetooth.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(bluetooth.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Accepting the history card's Bluetooth prompt turns the adapter on.
        screen.findViewById(R.id.history).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(adapter.isEnabled());

        // The speaker card asks for the microphone first.
        screen.findViewById(R.id.micbtn).performClick();
        // The request goes out under code 123, and the intent started is the system permission
        // request, not the speaker screen.
        assertEquals(123, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // With location, Bluetooth and the microphone all allowed, every card now goes straight to
        // its screen.
        Phone.open(screen, R.id.cd1, Scanning_Activity.class);
        Phone.open(screen, R.id.cd2, Pairing_Device.class);
        Phone.open(screen, R.id.cd3, Bt_Net_Share.class);
        Phone.open(screen, R.id.cd4, DeviceInfoActivity.class);
        Phone.open(screen, R.id.history, History_Devices.class);
        Phone.open(screen, R.id.micbtn, Speaker_Activity.class);
        Phone.open(screen, R.id.setting, Setting_Activity.class);
    }

    @Test
    public void permissionHelperGrantsOnlyWhenAllAreGranted() throws Exception {
        Phone.ready(true);
        MainScreen screen = Phone.main();
        // A one-element array lets the anonymous callback record the latest outcome.
        String[] outcome = {null};
        PermissionHelper.Request request = PermissionHelper.with(screen);
        request.permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO};
        request.callback = new PermissionCallback() {
            @Override
            public void onGranted() {
                outcome[0] = "granted";
            }

            @Override
            public void onDenied() {
                outcome[0] = "denied";
            }
        };
        // check starts Dexter's own activity. Building it from that intent lets the test hand it a
        // permission result.
        request.check();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().get();
        // Fine location is granted but RECORD_AUDIO is denied, so the request as a whole reports
        // denied.
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("denied", outcome[0]);

        // Once both permissions are granted, a second check reports granted.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        request.check();
        idle();
        assertEquals("granted", outcome[0]);
    }
}
