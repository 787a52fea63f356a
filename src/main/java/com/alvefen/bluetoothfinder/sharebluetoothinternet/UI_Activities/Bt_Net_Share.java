/*
 * Menu screen with two entries, each opening another screen through AdManager.launchWithAd. The
 * tethering entry opens BTThehChecker and the guide entry opens Connect_Step_Internet. Both the
 * on-screen back image and the system back go through onBackPressed, which calls
 * MyApp.handleBackPressed after the default back handling.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.MyApp;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

import androidx.appcompat.app.AppCompatActivity;
import ads.AdManager;

public class Bt_Net_Share extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public ImageView backImage;
    public RelativeLayout wifiGuideLayout;
    public RelativeLayout wifiTetheringLayout;

    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default handling, so it follows the activity's own finish rather than
        // replacing it.
        MyApp.handleBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_tethering);
        BluetoothAdapter.getDefaultAdapter();
        this.wifiTetheringLayout = findViewById(R.id.wifi_tethering);
        this.wifiGuideLayout = findViewById(R.id.wifi_rl_guide);
        this.backImage = findViewById(R.id.img_back);
        this.wifiTetheringLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The destination is passed as an explicit Intent; launchWithAd decides when it is
                // started.
                AdManager.launchWithAd(Bt_Net_Share.this, new Intent(Bt_Net_Share.this, BTThehChecker.class));
            }
        });
        this.wifiGuideLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.launchWithAd(Bt_Net_Share.this, new Intent(Bt_Net_Share.this, Connect_Step_Internet.class));
            }
        });
        this.backImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Routing through onBackPressed makes this button behave exactly like system back,
                // including the MyApp call.
                Bt_Net_Share.this.onBackPressed();
            }
        });
    }

    public void onStart() {
        super.onStart();
    }

    public void onResume() {
        super.onResume();
    }
}
