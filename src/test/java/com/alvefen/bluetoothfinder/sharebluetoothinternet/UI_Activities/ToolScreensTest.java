/*
 * Covers the smaller screens reached from the main screen: internet sharing with its checker and
 * guide, device info, and the speaker's recorder. It also covers the settings notification, whose
 * buttons are handled by BroadcastNotificationReciver. Screens are reached through Phone.open, so
 * each hop checks which activity a tap starts. Notification buttons are pressed by taking the
 * intent saved in each action's PendingIntent and handing it to a new receiver.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import static com.alvefen.bluetoothfinder.sharebluetoothinternet.Phone.app;
import static com.alvefen.bluetoothfinder.sharebluetoothinternet.Phone.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.AudioRecord;
import android.widget.TextView;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.MyCaster.BroadcastNotificationReciver;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.Phone;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    /**
     * Takes any activity and reads the text of the view with the given id, which must be a
     * TextView or the cast fails.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void internetSharingOpensTheCheckerAndTheGuide() throws Exception {
        BluetoothAdapter adapter = Phone.ready(true);
        Bt_Net_Share share = Phone.open(Phone.main(), R.id.cd3, Bt_Net_Share.class);
        Connect_Step_Internet guide = Phone.open(share, R.id.wifi_rl_guide, Connect_Step_Internet.class);
        guide.findViewById(R.id.img_back).performClick();
        assertTrue(guide.isFinishing());

        // The status line starts with Bluetooth is on or off to match the adapter. A newly built
        // checker shows the change after the adapter is turned off.
        BTThehChecker checker = Phone.open(share, R.id.wifi_tethering, BTThehChecker.class);
        assertTrue(text(checker, R.id.bt_state).startsWith("Bluetooth is on"));
        // The open_tethering button starts the system tether settings action.
        checker.findViewById(R.id.open_tethering).performClick();
        assertEquals("android.settings.TETHER_SETTINGS", shadowOf(checker).getNextStartedActivity().getAction());
        shadowOf(adapter).setEnabled(false);
        BTThehChecker off = Robolectric.buildActivity(BTThehChecker.class).setup().get();
        assertTrue(text(off, R.id.bt_state).startsWith("Bluetooth is off"));
    }

    @Test
    public void deviceInfoShowsThisPhonesBluetooth() throws Exception {
        BluetoothAdapter adapter = Phone.ready(true);
        // Name and address are set before the info screen is built. They appear as three lines:
        // name, address, and Bluetooth on or off.
        adapter.setName("My phone");
        shadowOf(adapter).setAddress("12:34:56:78:9A:BC");
        DeviceInfoActivity info = Phone.open(Phone.main(), R.id.cd4, DeviceInfoActivity.class);
        assertEquals("Name: My phone\nAddress: 12:34:56:78:9A:BC\nBluetooth: On", text(info, R.id.info));
    }

    @Test
    public void speakerRecordsUntilStopped() throws Exception {
        Phone.ready(true);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Speaker_Activity speaker = Phone.open(Phone.main(), R.id.micbtn, Speaker_Activity.class);
        // start_mic leaves the AudioRecord recording with a live worker thread. Once the stop_mic
        // click returns, running is false, the worker has ended and recording has stopped.
        speaker.findViewById(R.id.start_mic).performClick();
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, speaker.recorder.getRecordingState());
        assertTrue(speaker.worker.isAlive());
        speaker.findViewById(R.id.stop_mic).performClick();
        assertFalse(speaker.running);
        assertFalse(speaker.worker.isAlive());
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, speaker.recorder.getRecordingState());
    }

    /**
     * Delivers a notification button's broadcast as the system does: Robolectric does not
     * register the manifest's receivers.
     */
    static void press(Notification.Action button) {
        // The saved intent is what the system would fire. Its component must be the receiver, and
        // this is checked before the intent is delivered.
        Intent broadcast = shadowOf(button.actionIntent).getSavedIntent();
        assertEquals(BroadcastNotificationReciver.class.getName(), broadcast.getComponent().getClassName());
        // A new receiver instance is used for each press, as the system makes for a manifest
        // receiver.
        new BroadcastNotificationReciver().onReceive(app(), broadcast);
        idle();
    }

    /**
     * Each of the shortcut notification's buttons reaches BroadcastNotificationReciver.
     */
    @Test
    public void notificationButtonsActOnBluetooth() throws Exception {
        BluetoothAdapter adapter = Phone.ready(true);
        // notification_row posts the shortcut notification, which carries four action buttons.
        Setting_Activity settings = Phone.open(Phone.main(), R.id.setting, Setting_Activity.class);
        settings.findViewById(R.id.notification_row).performClick();
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        Notification.Action[] buttons = shadowOf(manager).getAllNotifications().get(0).actions;
        assertEquals(4, buttons.length);

        // With Bluetooth on, button 0 opens the scan screen, button 2 opens the paired list, and
        // button 1 turns Bluetooth off.
        press(buttons[0]);
        assertEquals(Scanning_Activity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        press(buttons[2]);
        assertEquals(Pairing_Device.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        press(buttons[1]);
        assertFalse(adapter.isEnabled());

        // With Bluetooth off, buttons 0 and 2 only toast. Button 1 starts the system request to
        // enable Bluetooth.
        press(buttons[0]);
        assertEquals("Enabled Bluetooth", ShadowToast.getTextOfLatestToast());
        press(buttons[2]);
        assertEquals("Enable Bluetooth", ShadowToast.getTextOfLatestToast());
        press(buttons[1]);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app()).getNextStartedActivity().getAction());

        // Button 3 removes the notification.
        press(buttons[3]);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
