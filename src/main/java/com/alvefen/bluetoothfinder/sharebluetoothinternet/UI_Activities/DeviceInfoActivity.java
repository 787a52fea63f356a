/*
 * Reads the default Bluetooth adapter in onCreate and writes its name, address and on/off state
 * into one text view, as three lines. With no adapter it writes a single line instead.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

/**
 * Shows this phone's Bluetooth name, address and state.
 */
public class DeviceInfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // Read once only, so the text does not follow a Bluetooth switch made while this screen
        // stays open.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ((TextView) findViewById(R.id.info)).setText(adapter == null ? "No Bluetooth on this phone"
                : "Name: " + adapter.getName() + "\nAddress: " + adapter.getAddress()
                + "\nBluetooth: " + (adapter.isEnabled() ? "On" : "Off"));
    }
}
