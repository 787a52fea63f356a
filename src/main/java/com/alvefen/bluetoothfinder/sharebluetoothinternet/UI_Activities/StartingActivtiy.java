/*
 * Shows the start layout; each tap of the start button starts MainScreen with an explicit intent.
 * onCreate is final, so a subclass cannot change this setup.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

/**
 * The start page after the permission screen; its one button leads on to MainScreen.
 */
public class StartingActivtiy extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);
        findViewById(R.id.start).setOnClickListener(v ->
                startActivity(new Intent(StartingActivtiy.this, MainScreen.class)));
    }
}
