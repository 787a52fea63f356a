/*
 * Runs one Bluetooth discovery while a search dialog is shown, and turns each newly found device
 * into a PairedDevice row in DevicesAdapter. Found devices and rows are appended together to
 * foundDevices and devices, so a tapped row's position selects the BluetoothDevice to bond. Each
 * new row is also inserted into the database unless a stored row has the same address. From
 * Android 12, onCreate asks for scan and connect permissions through Dexter and hands the result
 * to ScanningPermissionListener. Earlier versions call startScan directly.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.Manifest;
import android.app.Dialog;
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
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.MyApp;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;

import adapters.DevicesAdapter;
import app.listeners.ScanningFinishClickListener;
import app.listeners.ScanningPermissionErrorListener;
import app.listeners.ScanningPermissionListener;
import app.listeners.StopDiscoveryClickListener;
import database.DatabaseProvider;
import database.DeviceDao;
import database.PairedDevice;

/**
 * Finds nearby devices, lists each once and stores those not stored yet, so that History_Devices
 * shows them later. A tap on a row pairs that device.
 */
public class Scanning_Activity extends AppCompatActivity {

    public BluetoothAdapter bluetoothAdapter;
    public Dialog searchDialog;
    public DeviceDao deviceDao;
    /**
     * Index i here is the row for foundDevices index i. Both lists grow only together, in
     * onReceive.
     */
    public ArrayList<PairedDevice> devices = new ArrayList<>();
    public ArrayList<BluetoothDevice> foundDevices = new ArrayList<>();
    public DevicesAdapter devicesAdapter;

    /**
     * Handles both the found-device and the discovery-finished broadcasts, as registered in
     * startScan.
     */
    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A finished discovery only closes the dialog; the rows found stay listed.
            if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                searchDialog.dismiss();
                return;
            }
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A device already listed, matched by address, is ignored. Each address gives one row
            // however often it is reported.
            for (BluetoothDevice found : foundDevices) {
                if (found.getAddress().equals(device.getAddress())) {
                    return;
                }
            }
            PairedDevice row = new PairedDevice();
            row.name = device.getName();
            row.address = device.getAddress();
            row.available = true;
            // The row records the bond state at discovery time; it is not updated after a tap
            // bonds the device.
            row.paired = device.getBondState() == BluetoothDevice.BOND_BONDED;
            foundDevices.add(device);
            devices.add(row);
            devicesAdapter.refresh();
            // The stored-address check comes after the row is shown. A device already in the
            // database still appears in the list but is not inserted twice. This reads every
            // stored row on the main thread, which DatabaseProvider allows.
            for (PairedDevice stored : deviceDao.getAllDevices()) {
                if (row.address.equals(stored.address)) {
                    return;
                }
            }
            deviceDao.insert(row);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning);
        MyApp.showBanner(this, findViewById(R.id.banner_container));
        findViewById(R.id.back).setOnClickListener(new ScanningFinishClickListener(this));

        searchDialog = new Dialog(this);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(R.layout.searchdialog);
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside cannot close the dialog. Only its stop button or the finished broadcast
        // does.
        searchDialog.setCanceledOnTouchOutside(false);
        searchDialog.findViewById(R.id.stop_discovery).setOnClickListener(new StopDiscoveryClickListener(this));

        deviceDao = DatabaseProvider.getDatabase(this).getDeviceDao();
        // Bonds foundDevices at the tapped position, which relies on that list being index-aligned
        // with devices.
        devicesAdapter = new DevicesAdapter(devices, this, position -> foundDevices.get(position).createBond());
        RecyclerView list = findViewById(R.id.scanlist);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(devicesAdapter);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // On Android 12 and later the scan and connect permissions must be granted before
        // discovery, so the scan is left to the permission listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Dexter.withContext(this).withPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT).withListener(new ScanningPermissionListener(this)).withErrorListener(new ScanningPermissionErrorListener(this)).onSameThread().check();
        } else {
            startScan();
        }
    }

    /**
     * Registers the receiver before discovery starts, so the first found broadcast cannot arrive
     * unheard, and then shows the dialog.
     */
    public void startScan() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(scanReceiver, filter);
        bluetoothAdapter.startDiscovery();
        searchDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Not registered when the permissions were refused.
        try {
            unregisterReceiver(scanReceiver);
        } catch (IllegalArgumentException e) {
        }
    }
}
