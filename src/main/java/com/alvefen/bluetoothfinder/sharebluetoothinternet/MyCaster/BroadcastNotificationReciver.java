package com.alvefen.bluetoothfinder.sharebluetoothinternet.MyCaster;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Pairing_Device;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Scanning_Activity;

/**
 * Acts on notification-button broadcasts keyed by the "value" extra: "one" opens scanning, "three"
 * toggles the adapter, "four" opens pairing, "five" clears notifications. Any other value does
 * nothing.
 */
public class BroadcastNotificationReciver extends BroadcastReceiver {
    public Context context;

    public BluetoothAdapter bluetoothAdapter;

    @Override
    public void onReceive(Context context2, Intent intent) {
        // Both fields are reassigned on every broadcast, so nothing carries over between calls.
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.context = context2;
        String stringExtra = intent.getStringExtra("value");
        if (stringExtra.equals("one")) {
            if (this.bluetoothAdapter.isEnabled()) {
                Intent intent2 = new Intent(context2, Scanning_Activity.class);
                // 268435456 is 0x10000000, FLAG_ACTIVITY_NEW_TASK, which is needed to start an
                // activity from a receiver context.
                intent2.setFlags(268435456);
                intent2.putExtra("where", "from");
                context2.startActivity(intent2);
                // Collapses the notification shade so the opened screen is not hidden behind it.
                context2.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                return;
            }
            Toast.makeText(context2, "Enabled Bluetooth", Toast.LENGTH_SHORT).show();
            return;
        }
        if (stringExtra.equals("five")) {
            Toast.makeText(context2, "closing", Toast.LENGTH_SHORT).show();
            ((NotificationManager) context2.getApplicationContext().getSystemService("notification")).cancelAll();
            return;
        }
        if (stringExtra.equals("three")) {
            // When the adapter is off, the system enable prompt asks the user. When it is on, it
            // is switched off at once with no prompt.
            if (!this.bluetoothAdapter.isEnabled()) {
                Intent intent3 = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent3);
            } else {
                this.bluetoothAdapter.disable();
            }
            // The shade is closed in both branches.
            context2.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
            return;
        }
        if (stringExtra.equals("four")) {
            if (this.bluetoothAdapter.isEnabled()) {
                Intent intent4 = new Intent(context2, Pairing_Device.class);
                intent4.setFlags(268435456);
                intent4.putExtra("where", "from");
                context2.startActivity(intent4);
                context2.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                return;
            }
            Toast.makeText(context2, "Enable Bluetooth", Toast.LENGTH_SHORT).show();
        }
    }
}
