/*
 * Lists the phone's bonded Bluetooth devices in a RecyclerView. On Android 12 and up, onCreate
 * first asks for BLUETOOTH_CONNECT through Dexter, with listener classes that receive this
 * activity. On older versions it calls loadBondedDevices directly. Loading fills two lists in the
 * same order: the raw devices and their name-and-address items.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.MyApp;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import model.DeviceItem;

import adapters.PairedDevicesAdapter;

import helpers.DeviceActionHandler;

import app.listeners.PairingFinishClickListener;
import app.listeners.PairingPermissionErrorListener;
import app.listeners.PairingPermissionListener;

public class Pairing_Device extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public BluetoothAdapter bluetoothAdapter;
    public TextView noPairedText;
    public RecyclerView devicesList;
    /**
     * Kept in the same order as deviceInfos; loadBondedDevices hands this list to the adapter's
     * devices field.
     */
    public ArrayList<BluetoothDevice> devices = new ArrayList<>();

    public PairedDevicesAdapter adapter;
    public Set<BluetoothDevice> bondedDevices;
    public ArrayList<DeviceItem> deviceInfos;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paireddeviceactivity);

        MyApp.loadBanner(this, this.findViewById(R.id.banner_container));

        this.noPairedText = this.findViewById(R.id.no_pairdevice_text);

        ImageView backBtn = this.findViewById(R.id.back);
        backBtn.setOnClickListener(new PairingFinishClickListener(this));

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        devicesList = this.findViewById(R.id.paird_rv);
        deviceInfos = new ArrayList<>();


        adapter = new PairedDevicesAdapter(deviceInfos, this, new DeviceActionHandler(this));
        devicesList.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), RecyclerView.VERTICAL, false));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Dexter.withContext(this).withPermissions(Manifest.permission.BLUETOOTH_CONNECT).withListener(new PairingPermissionListener(this)).withErrorListener(new PairingPermissionErrorListener(this)).onSameThread().check();
        } else {
            loadBondedDevices();
        }

        // Set only here. With Bluetooth off no item is added and the text shows. With three bonded
        // devices it turns INVISIBLE, which keeps its layout space.
        this.noPairedText.setVisibility(deviceInfos.size() == 0 ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Reads the bonded set whether or not the adapter is on, but copies it into the lists only
     * while Bluetooth is enabled; otherwise it shows a toast. Items are appended, never cleared.
     */
    public final void loadBondedDevices() {
        this.bondedDevices = bluetoothAdapter.getBondedDevices();
        if(bluetoothAdapter.isEnabled()) {
            Iterator<BluetoothDevice> deviceIterator = this.bondedDevices.iterator();
            while (deviceIterator.hasNext()) {
                BluetoothDevice device = deviceIterator.next();
                adapter.devices = devices;
                this.devices.add(device);
                DeviceItem deviceInfo = new DeviceItem(device.getName(), device.getAddress());
                this.deviceInfos.add(deviceInfo);
                // The adapter is attached only inside the loop, so with no bonded devices, or with
                // Bluetooth off, the RecyclerView never gets an adapter.
                this.devicesList.setAdapter(this.adapter);
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(getApplicationContext(),"Bluetooth not on", Toast.LENGTH_SHORT).show();
        }
    }
}
