/*
 * Permission gate shown before StartingActivtiy. Its one button either requests a set of location
 * and Bluetooth permissions, or, when coarse location is already granted, opens the next screen
 * and finishes this one.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

public class Permission_Screen extends AppCompatActivity {

	/**
	 * All requested together under request code 1, but the decision to move on looks only at
	 * ACCESS_COARSE_LOCATION.
	 */
	public static String[] REQUIRED_PERMISSIONS =
			new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION,

					Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
					Manifest.permission.BLUETOOTH_SCAN,
					Manifest.permission.BLUETOOTH_CONNECT,
					Manifest.permission.BLUETOOTH_PRIVILEGED};

	@Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_permission_activtiy);


        RelativeLayout btPermission = findViewById(R.id.mypermission);

        btPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After the system dialog closes the user has to tap the button again, since this
                // click handler is the only place that moves on.
                if (ContextCompat.checkSelfPermission(Permission_Screen.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(Permission_Screen.this, REQUIRED_PERMISSIONS, 1);

                   //  if permission granted forward the user to the other activity.
                else {

                    Intent i = new Intent(Permission_Screen.this, StartingActivtiy.class);
                    startActivity(i);
                    // Finishing removes this screen from the back stack, so pressing back in
                    // StartingActivtiy does not return here.
                    finish();
                }
            }
        });

    }

}
