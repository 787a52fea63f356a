/*
 * Posts one ongoing, low-importance notification with four action buttons. Each button is a
 * broadcast to BroadcastNotificationReciver carrying a different "value" extra. Tapping the
 * settings row posts it at once. On Android 13 and later without the permission, it first asks for
 * POST_NOTIFICATIONS and posts from onRequestPermissionsResult after a grant. NOTIFICATION_ID is
 * both that request code and the notification id, so posting again replaces the earlier
 * notification.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.MyCaster.BroadcastNotificationReciver;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

/**
 * Settings. Its one row shows the shortcut notification, whose buttons reach
 * BroadcastNotificationReciver.
 */
public class Setting_Activity extends AppCompatActivity {

    public static final String CHANNEL_ID = "shortcuts";
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.notification_row).setOnClickListener(v -> {
            // From API 33 notifications need POST_NOTIFICATIONS; the notification follows a grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_ID);
            } else {
                showNotification();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal, or a cancelled request with an empty results array, posts nothing.
        if (requestCode == NOTIFICATION_ID && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showNotification();
        }
    }

    public void showNotification() {
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every post. Creating a channel with an existing id does not make a second
            // channel, and below Android O no channel is needed.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Shortcuts", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.bt_on)
                .setContentTitle(getString(R.string.app_name))
                .setOngoing(true);
        // values and titles pair by index: button i is labelled titles[i] and sends values[i]. For
        // example, the second button reads Bluetooth and sends "three".
        String[] values = {"one", "three", "four", "five"};
        String[] titles = {"Scan", "Bluetooth", "Paired", "Close"};
        for (int i = 0; i < values.length; i++) {
            Intent intent = new Intent(this, BroadcastNotificationReciver.class).putExtra("value", values[i]);
            // Request code i keeps the four PendingIntents apart. Intents differing only in extras
            // would otherwise share one PendingIntent, and FLAG_UPDATE_CURRENT would leave every
            // button sending the last value.
            builder.addAction(0, titles[i], PendingIntent.getBroadcast(this, i, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
