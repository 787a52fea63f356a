/*
 * Home screen that ties a side drawer and a set of cards to the app's other screens, and gates
 * most of them on location and Bluetooth being on. The Bluetooth icon is set once from the adapter
 * in onCreate. After that, a broadcast receiver registered at the end of onCreate and unregistered
 * in onDestroy keeps it current. On Android 11 (and for the scan and speaker cards also on Android
 * 10), a card tap waits 300 ms, then asks for location and Bluetooth permissions and opens its
 * screen only when they are granted. On other versions the history, scan, share and speaker cards
 * check location first, then Bluetooth, and show the static prompt dialog for the first one that
 * is off.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.MyApp;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;
import com.google.android.material.navigation.NavigationView;

import ads.AdManager;

import animation.MyBounceInterpolator;

import app.listeners.CancelDialogClickListener;
import listeners.DismissDialogClickListener;
import app.listeners.EnableBluetoothClickListener;
import app.listeners.MainScreenToggleClickListener;
import app.listeners.OpenLocationSettingsClickListener;
import app.listeners.OpenPairingClickListener;
import app.listeners.RateAppClickListener;
import listeners.ShareAppClickListener;

import permissions.PermissionCallback;
import permissions.PermissionHelper;

public class MainScreen extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public NavigationView sideNavigation;
    public ImageView navButton;
    public RelativeLayout scanCard;
    public RelativeLayout shareCard;
    public RelativeLayout pairingCard;
    public RelativeLayout deviceInfoCard;
    /**
     * Rows of the side menu, each with its own click listener, so the NavigationView's item
     * listener never sees them.
     */
    public RelativeLayout homeMenuItem, pairingMenuItem, shareMenuItem, rateMenuItem;
    public RelativeLayout settingsButton;
    public ImageView btStatusIcon;
    /**
     * Keeps btStatusIcon in step with the adapter. STATE_ON and STATE_OFF swap the drawable, while
     * the turning-on and turning-off states, and a missing extra (read as ERROR), fall to default
     * and leave the icon as it is. It writes to btStatusIcon, so it must not be registered before
     * that view is found.
     */
    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The filter registered in onCreate carries only this action, so every broadcast this
            // receiver gets passes the check.
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_ON:
                        btStatusIcon.setImageResource(R.drawable.bt_on);
                        return;

                    case BluetoothAdapter.STATE_OFF:
                        btStatusIcon.setImageResource(R.drawable.ic_bluetooth_close_o);
                        return;

                    default:
                        return;
                }
            }
        }
    };
    public RelativeLayout speakerCard;

    /**
     * Finds the views, attaches the click handlers, sets the Bluetooth icon from the current
     * adapter state and registers the state receiver last. Every findViewById here relies on an id
     * in activity_main; an id missing from the layout yields null and fails at the next
     * setOnClickListener call.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        drawerLayout = findViewById(R.id.DrawerLayout);
        sideNavigation = findViewById(R.id.SideNavigation);
        navButton = findViewById(R.id.nav_btn);
        homeMenuItem = findViewById(R.id.menu_item1);
        pairingMenuItem = findViewById(R.id.menu_item2);
        shareMenuItem = findViewById(R.id.menu_item5);
        rateMenuItem = findViewById(R.id.menu_item6);

        // The home, pairing and rate listeners are given this activity; the share listener is
        // built without it.
        homeMenuItem.setOnClickListener(new MainScreenToggleClickListener(this));
        pairingMenuItem.setOnClickListener(new OpenPairingClickListener(this));
        shareMenuItem.setOnClickListener(new ShareAppClickListener());
        rateMenuItem.setOnClickListener(new RateAppClickListener(this));
        // set drawer
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);

        {
            // Registering the toggle as a drawer listener lets it follow each later open and close
            // of the drawer.
            drawerLayout.addDrawerListener(this.drawerToggle);

            // bring the toggle's arrow and description in line with the drawer's current state
            this.drawerToggle.syncState();

            // Puts the navigation view last in its parent's child order, so it draws over the
            // content and gets touches before the views beneath it.
            sideNavigation.bringToFront();

            // Menu item selections are not acted on here; the rows above handle their own clicks.
            sideNavigation.setNavigationItemSelectedListener(new NavigationItemListener());
            navButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {

                    // The drawer view must sit on the left edge; DrawerLayout throws
                    // IllegalArgumentException when no drawer has the requested gravity.
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            });

            // Null on a device with no Bluetooth hardware. The icon setup below and the icon's
            // click handler both check for that, and the handler captures this local, which is why
            // it is never reassigned.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // One animation object shared by the history, scan, share and pairing cards; the
            // speaker card never plays it.
            final Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
            bounce.setInterpolator(new MyBounceInterpolator());

            // Must be found before the receiver is registered at the end of onCreate, because the
            // receiver sets its drawable.
            btStatusIcon = findViewById(R.id.btstatus);


            // With no adapter the icon keeps the drawable the layout gives it and never changes.
            if (bluetoothAdapter != null) {
                if (!bluetoothAdapter.isEnabled()) {
                    btStatusIcon.setImageResource(R.drawable.ic_bluetooth_close_o);
                } else {
                    btStatusIcon.setImageResource(R.drawable.bt_on);
                }
            }

            // Only asks the adapter to switch. The toast appears at once, while the icon changes
            // later, when the receiver sees STATE_ON or STATE_OFF. Without an adapter the tap
            // does nothing.
            btStatusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (bluetoothAdapter == null) {
                        return;
                    }
                    if (!bluetoothAdapter.isEnabled()) {
                        bluetoothAdapter.enable();
                        Toast.makeText(MainScreen.this, "Enabling Bluetooth...", Toast.LENGTH_SHORT).show();
                    } else {
                        bluetoothAdapter.disable();

                        Toast.makeText(MainScreen.this, "Bluetooth Disable", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // The ids do not follow the field order: cd2 is the pairing card and cd3 is the share
            // card.
            scanCard = findViewById(R.id.cd1);
            shareCard = findViewById(R.id.cd3);
            pairingCard = findViewById(R.id.cd2);
            deviceInfoCard = findViewById(R.id.cd4);
            speakerCard = findViewById(R.id.micbtn);
            settingsButton = findViewById(R.id.setting);

            RelativeLayout historyBtn = findViewById(R.id.history);

            historyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Only Android 11 goes through the permission helper here. Every other version
                    // skips permissions and checks only the location and Bluetooth switches.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {

                        // The bounce starts first, and the runnable is posted 300 ms later, so the
                        // animation is visible before the permission dialog or the next screen
                        // covers it.
                        it.startAnimation(bounce);
                        (new Handler()).postDelayed(new Runnable() {

                            @Override
                            public final void run() {


                                // permissions and callback are filled in on the request before
                                // check() runs, so check() must stay the last call.
                                PermissionHelper.Request request = PermissionHelper.with(MainScreen.this);

                                request.permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};

                                request.callback = new PermissionCallback() {
                                    @Override
                                    public final void onGranted() {

                                        Intent i = new Intent(MainScreen.this, History_Devices.class);


                                        MyApp.openActivity(MainScreen.this, i);
                                    }

                                    @Override
                                    public final void onDenied() {
                                    }
                                };

                                request.check();
                            }
                        }, 300L);
                    } else if (!MainScreen.isLocationEnabled(MainScreen.this)) {
                        // Location is checked before Bluetooth. With both off, a tap shows only
                        // the location dialog, and the user must tap again after turning location
                        // on to reach the Bluetooth check.
                        MainScreen.promptEnableLocation(MainScreen.this);
                    } else if (!isBluetoothEnabled()) {
                        MainScreen.promptEnableBluetooth(MainScreen.this);
                    } else {
                        Intent i = new Intent(MainScreen.this, History_Devices.class);

                        MyApp.openActivity(MainScreen.this, i);
                    }
                }
            });

            // Settings opens with no version, permission, location or Bluetooth check.
            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Intent i = new Intent(MainScreen.this, Setting_Activity.class);

                    MyApp.openActivity(MainScreen.this, i);
                }
            });


            speakerCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {

                    // The speaker card takes the permission path on Android 10 and 11 as well.
                    // Unlike the other cards it plays no bounce, though the 300 ms delay still
                    // applies before the request.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {


                                PermissionHelper.Request request = PermissionHelper.with(MainScreen.this);

                                request.permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};

                                request.callback = new PermissionCallback() {
                                    @Override
                                    public final void onGranted() {
                                        Intent i = new Intent(MainScreen.this, Speaker_Activity.class);
                                        MyApp.openActivity(MainScreen.this, i);
                                    }

                                    @Override
                                    public final void onDenied() {
                                    }
                                };

                                request.check();
                            }
                        }, 300L);
                    } else {
                        // Each failed check shows its dialog and returns, so one tap never stacks
                        // two dialogs.
                        if (!MainScreen.isLocationEnabled(MainScreen.this)) {
                            MainScreen.promptEnableLocation(MainScreen.this);
                            return;
                        }
                        if (!isBluetoothEnabled()) {
                            MainScreen.promptEnableBluetooth(MainScreen.this);
                            return;
                        }
                        // Without microphone permission this tap only asks for it, under request
                        // code 123, and does not open the speaker screen. A later tap, once
                        // permission is held, reaches the else branch and opens it.
                        if (ContextCompat.checkSelfPermission(MainScreen.this.getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                            ActivityCompat.requestPermissions(MainScreen.this, new String[]{Manifest.permission.RECORD_AUDIO}, 123);
                        else {
                            Intent i = new Intent(MainScreen.this, Speaker_Activity.class);

                            MyApp.openActivity(MainScreen.this, i);
                        }
                    }
                }
            });

            // Device info opens on every version with no permission, location or Bluetooth check.
            deviceInfoCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {

                    Intent i = new Intent(MainScreen.this, DeviceInfoActivity.class);
                    AdManager.openActivity(MainScreen.this, i);
                }
            });


            scanCard.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View it) {

                    // Same version rule as the speaker card, Android 10 and 11, but with the
                    // bounce.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        it.startAnimation(bounce);
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {


                                PermissionHelper.Request request = PermissionHelper.with(MainScreen.this);

                                request.permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};

                                request.callback = new PermissionCallback() {
                                    @Override
                                    public final void onGranted() {
                                        Intent i = new Intent(MainScreen.this, Scanning_Activity.class);

                                        AdManager.openActivity(MainScreen.this, i);
                                    }

                                    @Override
                                    public final void onDenied() {
                                    }
                                };

                                request.check();
                            }
                        }, 300L);
                    } else {
                        if (!MainScreen.isLocationEnabled(MainScreen.this)) {
                            MainScreen.promptEnableLocation(MainScreen.this);
                        } else if (!isBluetoothEnabled()) {
                            MainScreen.promptEnableBluetooth(MainScreen.this);
                        } else {
                            Intent i = new Intent(MainScreen.this, Scanning_Activity.class);

                            AdManager.openActivity(MainScreen.this, i);
                        }
                    }
                }
            });


            shareCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {

                    // Share uses the permission path only on Android 11, like history.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {

                        it.startAnimation(bounce);
                        (new Handler()).postDelayed(new Runnable() {

                            @Override
                            public final void run() {


                                PermissionHelper.Request request = PermissionHelper.with(MainScreen.this);

                                request.permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};

                                request.callback = new PermissionCallback() {
                                    @Override
                                    public final void onGranted() {
                                        Intent i = new Intent(MainScreen.this, Bt_Net_Share.class);
                                        MyApp.openActivity(MainScreen.this, i);
                                    }

                                    @Override
                                    public final void onDenied() {
                                    }
                                };

                                request.check();
                            }
                        }, 300L);
                    } else if (!MainScreen.isLocationEnabled(MainScreen.this)) {
                        MainScreen.promptEnableLocation(MainScreen.this);
                    } else if (!isBluetoothEnabled()) {
                        MainScreen.promptEnableBluetooth(MainScreen.this);
                    } else {
                        Intent i = new Intent(MainScreen.this, Bt_Net_Share.class);

                        MyApp.openActivity(MainScreen.this, i);
                    }
                }
            });


            this.pairingCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {

                    // Pairing needs the permission helper only on Android 11.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {

                        it.startAnimation(bounce);
                        (new Handler()).postDelayed(new Runnable() {

                            @Override
                            public final void run() {


                                PermissionHelper.Request request = PermissionHelper.with(MainScreen.this);

                                request.permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};

                                request.callback = new PermissionCallback() {
                                    @Override
                                    public final void onGranted() {
                                        Intent i = new Intent(MainScreen.this, Pairing_Device.class);
                                        MyApp.openActivity(MainScreen.this, i);
                                    }

                                    @Override
                                    public final void onDenied() {

                                    }
                                };

                                request.check();
                            }
                        }, 300L);
                    } else {
                        // On every other version pairing opens at once, with no location or
                        // Bluetooth check. Pairing_Device itself shows a toast when it loads
                        // bonded devices with the adapter off.
                        Intent i = new Intent(MainScreen.this, Pairing_Device.class);

                        MyApp.openActivity(MainScreen.this, i);
                    }
                }
            });

            // Registered in onCreate and paired with unregisterReceiver in onDestroy, so the icon
            // keeps updating while another screen covers this one.
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(bluetoothStateReceiver, filter);
        }
    }


    /**
     * Reads the live adapter state on every call, not a cached value. A phone without an adapter
     * counts as disabled.
     */
    public final boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * For request code 42, any result code of 0 or more starts a new 120-second
     * DiscoveryCountdown; other codes and negative results are ignored. Each qualifying result
     * creates a separate timer.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 42 && resultCode >= 0) {
            (new DiscoveryCountdown()).start();
        }
    }

    /**
     * Matches the registration at the end of onCreate. unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered, for example if onCreate
     * failed before reaching that line.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(bluetoothStateReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }


    /**
     * The dialog is not cancelable, so back and outside taps do nothing and the user must choose
     * Yes or No. The Yes listener is given the screen to act on.
     */
    public static void promptEnableLocation(final MainScreen screen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(screen);
        builder.setMessage("Your Location seems to be disabled, this feature require it, do you want to enable?").setCancelable(false).setPositiveButton("Yes", new OpenLocationSettingsClickListener(screen)).setNegativeButton("No", new CancelDialogClickListener());
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Built like the location prompt, but its No button uses a different listener class.
     */
    public static void promptEnableBluetooth(final MainScreen screen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(screen);
        builder.setMessage("Your Bluetooth seems to be disabled, this feature requires it, do you want to enable?").setCancelable(false).setPositiveButton("Yes", new EnableBluetoothClickListener(screen)).setNegativeButton("No", new DismissDialogClickListener());
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * On Android 9 and up it reads LocationManager's overall location switch. Below that it reads
     * the LOCATION_MODE secure setting: any mode other than LOCATION_MODE_OFF, such as battery
     * saving or high accuracy, counts as enabled, and a missing setting falls back to
     * LOCATION_MODE_OFF and counts as disabled.
     */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager;
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isLocationEnabled();
        } else {
            int mode;
            mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
            return mode != Settings.Secure.LOCATION_MODE_OFF;
        }
    }
}
