/*
 * Acts on broadcasts by the string in their "value" extra, and ignores any other value. "one"
 * opens Scanning_Activity and "four" opens Pairing_Device, each only while Bluetooth is enabled;
 * otherwise it shows a toast. "three" toggles Bluetooth: it asks the system to enable it, or
 * disables it directly. "five" cancels every notification the app has posted. Each branch that
 * starts an activity or changes Bluetooth state then sends CLOSE_SYSTEM_DIALOGS.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.MyCaster;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Pairing_Device;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Scanning_Activity;

public class BroadcastNotificationReciver extends BroadcastReceiver {
    public Context context;

    public BluetoothAdapter bluetoothAdapter;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both fields are overwritten on every broadcast, so they only ever hold the values of the
        // latest call.
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.context = context;
        String value = intent.getStringExtra("value");
        if (value.equals("one")) {
            if (this.bluetoothAdapter.isEnabled()) {
                Intent scanIntent = new Intent(context, Scanning_Activity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver context.
                scanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The started activity gets "where" set to "from", the same extra the "four"
                // branch sends to Pairing_Device.
                scanIntent.putExtra("where", "from");
                context.startActivity(scanIntent);
                // Asks the system to close open system dialogs, such as the notification shade, so
                // the newly started activity is in view.
                context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                return;
            }
            Toast.makeText(context, "Enabled Bluetooth", Toast.LENGTH_SHORT).show();
            return;
        }
        if (value.equals("five")) {
            Toast.makeText(context, "closing", Toast.LENGTH_SHORT).show();
            ((NotificationManager) context.getApplicationContext().getSystemService("notification")).cancelAll();
            return;
        }
        if (value.equals("three")) {
            // Enabling goes through the system request activity, which needs
            // FLAG_ACTIVITY_NEW_TASK from a receiver. Disabling calls the adapter directly and
            // shows no prompt.
            if (!this.bluetoothAdapter.isEnabled()) {
                Intent enableIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                enableIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(enableIntent);
            } else {
                this.bluetoothAdapter.disable();
            }
            context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
            return;
        }
        // Same shape as the "one" branch, but the destination is the pairing screen.
        if (value.equals("four")) {
            if (this.bluetoothAdapter.isEnabled()) {
                Intent pairingIntent = new Intent(context, Pairing_Device.class);
                pairingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pairingIntent.putExtra("where", "from");
                context.startActivity(pairingIntent);
                context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                return;
            }
            // As the last branch, this needs no return.
            Toast.makeText(context, "Enable Bluetooth", Toast.LENGTH_SHORT).show();
        }
    }
}
