/*
 * Static steps screen that fills its banner container through MyApp.showBanner and closes from its
 * back image.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.MyApp;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

import androidx.appcompat.app.AppCompatActivity;

public class Connect_Step_Internet extends AppCompatActivity {
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_steps);
        final LinearLayout adContainer = findViewById(R.id.banner_container);
        MyApp.showBanner(this, adContainer);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The push animation starts on the tapped view, and back handling follows at once
                // without waiting for the animation to end.
                v.startAnimation(AnimationUtils.loadAnimation(Connect_Step_Internet.this, R.anim.view_push));
                Connect_Step_Internet.this.onBackPressed();
            }
        });
    }

    public void onResume() {
        super.onResume();
    }
}
