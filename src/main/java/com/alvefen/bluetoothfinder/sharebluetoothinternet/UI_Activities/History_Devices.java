/*
 * Lists devices stored in the database and marks each one available or paired as Bluetooth
 * discovery reports it. onCreate resets every stored row's flags to false, shows a search dialog,
 * binds the list to DevicesAdapter, then starts discovery and registers both receivers. On Android
 * 12 and later it hands off to a Dexter permission check instead. foundReceiver keeps each found
 * device in foundDevices and updates stored rows by matching address. toggleBond uses those found
 * devices to remove or create a bond by reflection, and bondReceiver reports the outcome with a
 * progress dialog and toasts. All flag changes stay in the in-memory list.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.HistoryPermissionErrorHandler;
import app.listeners.HistoryPermissionListener;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.MyApp;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.MyInterfaceClass.DatabaseInstance;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;
import com.karumi.dexter.Dexter;

import androidx.appcompat.app.AppCompatActivity;

import database.BondToggleListener;
import database.DatabaseProvider;
import database.PairedDevice;
import adapters.DevicesAdapter;

import java.util.ArrayList;
import java.util.List;

public class History_Devices extends AppCompatActivity implements BondToggleListener {

    public static final int DEFAULT_FLAG = 0;
    public BluetoothAdapter adapter;
    /**
     * Last device reported by discovery, overwritten by each FOUND broadcast.
     */
    public BluetoothDevice currentDevice;
    /**
     * Rows loaded from the database. Their available and paired flags are edited only in memory,
     * and this class never writes them back.
     */
    public List<PairedDevice> devices;
    public DevicesAdapter devicesAdapter;
    /**
     * Every device from FOUND broadcasts, with no duplicate check. toggleBond can only act on rows
     * whose address appears here.
     */
    public ArrayList<BluetoothDevice> foundDevices = new ArrayList<>();
    public DatabaseInstance database;
    public SearchDialogHolder dialogHolder;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;

    public final BroadcastReceiver foundReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.bluetooth.device.action.FOUND".equals(action)) {
                History_Devices.this.currentDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                History_Devices.this.foundDevices.add(History_Devices.this.currentDevice);
                // Rows are matched by address string. refresh sits inside the loop, so it runs
                // once per stored row for each found device.
                for (int i = 0; i < History_Devices.this.devices.size(); i++) {
                    if (History_Devices.this.currentDevice.getAddress().equals(History_Devices.this.devices.get(i).address)) {
                        // Any state but BOND_BONDED leaves the device marked available but not
                        // paired.
                        if (History_Devices.this.currentDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                            History_Devices.this.devices.get(i).available = true;
                            History_Devices.this.devices.get(i).paired = true;
                        } else {
                            History_Devices.this.devices.get(i).available = true;
                            History_Devices.this.devices.get(i).paired = false;
                        }
                    }
                    History_Devices.this.devicesAdapter.refresh();
                }
            } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
                // Discovery ending closes the search dialog opened in onCreate. STARTED and
                // STATE_CHANGED are also registered but match neither branch, so they do nothing.
                History_Devices.this.dialogHolder.dialog.dismiss();
            }
        }
    };
    public final BroadcastReceiver bondReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action)) {
                // Integer.MIN_VALUE as the default means a missing extra matches none of the state
                // checks below.
                int state = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE);
                int prevState = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", Integer.MIN_VALUE);
                // BOND_BONDING after BOND_NONE means bonding has started.
                if (state == BluetoothDevice.BOND_BONDING && prevState == BluetoothDevice.BOND_NONE) {
                    History_Devices.this.progressDialog.setTitle("Connecting");
                    History_Devices.this.progressDialog.show();
                }
                // BONDED after BONDING means bonding succeeded. NONE after BONDED means a bond was
                // removed, and NONE after BONDING means bonding failed.
                if (state == BluetoothDevice.BOND_BONDED && prevState == BluetoothDevice.BOND_BONDING) {
                    Toast.makeText(context, "Paired", Toast.LENGTH_SHORT).show();
                    History_Devices.this.progressDialog.dismiss();
                } else if (state == BluetoothDevice.BOND_NONE && (prevState == BluetoothDevice.BOND_BONDED || prevState == BluetoothDevice.BOND_BONDING)) {
                    Toast.makeText(context, "Not Paired", Toast.LENGTH_SHORT).show();
                    History_Devices.this.progressDialog.dismiss();
                }
                // The list is refreshed on every bond change, whichever branch matched.
                History_Devices.this.devicesAdapter.refresh();
            }
        }
    };

    @Override
    public void toggleBond(int position) {
        if (this.devices.get(position).paired) {
            for (int i = 0; i < this.foundDevices.size(); i++) {
                if (this.devices.get(position).address.equals(this.foundDevices.get(i).getAddress())) {
                    BluetoothDevice device = this.foundDevices.get(i);
                    // Bond calls are made by reflection
                    try {
                        // getMethod with null parameter types looks up the public no-argument
                        // removeBond. If reflection throws, the trace is printed and the paired
                        // flag keeps its old value.
                        device.getClass().getMethod("removeBond", (Class[]) null).invoke(device, (Object[]) null);
                        this.devices.get(position).paired = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.devicesAdapter.refresh();
                    return;
                }
            }
            return;
        }
        for (int i = 0; i < this.foundDevices.size(); i++) {
            if (this.devices.get(position).address.equals(this.foundDevices.get(i).getAddress())) {
                BluetoothDevice device = this.foundDevices.get(i);
                try {
                    device.getClass().getMethod("createBond", (Class[]) null).invoke(device, (Object[]) null);
                    // paired is set as soon as createBond returns. The real bond outcome arrives
                    // later through bondReceiver.
                    this.devices.get(position).paired = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.devicesAdapter.refresh();
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previousconnectedactivity);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        MyApp.showBanner(this, adContainer);

        this.dialogHolder = new SearchDialogHolder(this);
        // Local alias for the holder just created; the dialog is built on its activity.
        SearchDialogHolder holder = this.dialogHolder;
        holder.dialog = new Dialog(holder.activity);
        holder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        holder.dialog.setContentView(R.layout.searchdialog);
        // A transparent background leaves only the dialog layout visible.
        holder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        holder.dialog.show();
        // The dialog can't be dismissed by tapping outside, so it stays until discovery finishes
        // and foundReceiver dismisses it.
        holder.dialog.setCanceledOnTouchOutside(false);
        this.database = DatabaseProvider.getDatabase(this);
        this.progressDialog = new ProgressDialog(this);
        this.recyclerView = findViewById(R.id.previouslist);

        this.devices = this.database.getDeviceDao().getAllDevices();

        // Every row starts unavailable and unpaired until discovery reports it. An empty list
        // skips this loop.
        if (this.devices.size() > 0) {
            for (int i = 0; i < this.devices.size(); i++) {
                devices.get(i).available = false;
                devices.get(i).paired = false;
            }
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                History_Devices.this.finish();
            }
        });
        // The adapter shares this same list instance, so flag changes made by the receivers and
        // toggleBond show up after refresh.
        this.devicesAdapter = new DevicesAdapter(this.devices, this, this::toggleBond);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        this.recyclerView.setAdapter(this.devicesAdapter);
        this.database.getDeviceDao().getAllDevices();
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        // Android 12 (S) and later need the BLUETOOTH_SCAN runtime permission. This method returns
        // here, so it only starts discovery and registers receivers itself on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Dexter.withContext(this).withPermissions(new String[]{"android.permission.BLUETOOTH_SCAN"}).withListener(new HistoryPermissionListener(this)).withErrorListener(new HistoryPermissionErrorHandler(this)).onSameThread().check();
            return;
        }

        // Discovery starts just before the receivers are registered below.
        this.adapter.startDiscovery();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.device.action.FOUND");
        intentFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
        intentFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        registerReceiver(this.foundReceiver, intentFilter);
        registerReceiver(this.bondReceiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"));

    }

    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, such as after the early return on Android 12 and later. Each call is caught
        // separately so the second receiver is still unregistered.
        try {
            unregisterReceiver(this.foundReceiver);
        } catch (IllegalArgumentException e) {
        }
        try {
            unregisterReceiver(this.bondReceiver);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Pairs the search dialog with the activity it was built from, so the receivers can reach the
     * dialog through dialogHolder.
     */
    public static final class SearchDialogHolder {
        public Activity activity;
        public Dialog dialog;

        public SearchDialogHolder(Activity activity) {
            this.activity = activity;
        }
    }
}
