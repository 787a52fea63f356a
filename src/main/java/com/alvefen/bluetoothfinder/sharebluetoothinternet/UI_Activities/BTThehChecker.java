/*
 * Gives one button that opens the system tethering settings, plus a line saying whether Bluetooth
 * is on. The line is written in onResume rather than onCreate. That way it is current again when
 * the user returns from settings, where Bluetooth may have been switched.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

/**
 * The Bluetooth tethering checker: shows whether Bluetooth is on and opens the system's tethering
 * settings.
 */
public class BTThehChecker extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tether_checker);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.open_tethering).setOnClickListener(v ->
                startActivity(new Intent("android.settings.TETHER_SETTINGS")));
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDefaultAdapter returns null on a phone without Bluetooth. The null check sends that
        // case to the "off" text instead of calling isEnabled on null.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ((TextView) findViewById(R.id.bt_state)).setText(adapter != null && adapter.isEnabled()
                ? "Bluetooth is on: turn on Bluetooth tethering to share this phone's internet"
                : "Bluetooth is off: turn it on to share this phone's internet");
    }
}
