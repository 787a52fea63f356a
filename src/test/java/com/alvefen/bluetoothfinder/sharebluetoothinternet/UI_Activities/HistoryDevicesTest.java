/*
 * Checks the history screen. It lists devices stored earlier and starts discovery with a dialog
 * when it opens. Found broadcasts then mark a stored row available, and paired or not from the
 * found device's bond state. found and bond send the broadcasts the system would send and idle so
 * receivers have run before the next assertion. One test carries the whole sequence because each
 * step depends on the state the previous broadcast left.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import static com.alvefen.bluetoothfinder.sharebluetoothinternet.Phone.app;
import static com.alvefen.bluetoothfinder.sharebluetoothinternet.Phone.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.Phone;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import database.DatabaseProvider;
import database.PairedDevice;

@RunWith(RobolectricTestRunner.class)
public class HistoryDevicesTest {

    /**
     * The same string is used to fetch the remote device, so found broadcasts for it match the
     * stored row.
     */
    static final String ADDRESS = "00:11:22:33:44:55";

    static void found(BluetoothDevice device) {
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    /**
     * Only old and new bond states go on this intent, with no device extra. The assertions after
     * each call rest on those two states.
     */
    static void bond(int state, int previous) {
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous));
        idle();
    }

    @Test
    public void listsStoredDevicesMarksFoundOnesAndPairsOnTap() throws Exception {
        BluetoothAdapter adapter = Phone.ready(true);
        // Phone.ready has dropped the database, so this is the only row when the screen opens.
        PairedDevice stored = new PairedDevice();
        stored.name = "Speaker";
        stored.address = ADDRESS;
        stored.paired = true;
        DatabaseProvider.getDatabase(app()).getDeviceDao().insert(stored);

        History_Devices history = Phone.open(Phone.main(), R.id.history, History_Devices.class);
        assertTrue(adapter.isDiscovering());
        assertTrue(history.dialogHolder.dialog.isShowing());
        assertEquals(1, history.devicesAdapter.getItemCount());
        TextView address = history.recyclerView.getChildAt(0).findViewById(R.id.device_address);
        assertEquals(ADDRESS, address.getText().toString());
        // The stored flags are cleared until this session's discovery finds the device.
        assertFalse(history.devices.get(0).paired);

        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        // A device with a different address leaves the stored row unavailable, so rows are matched
        // by address.
        found(adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"));
        assertFalse(history.devices.get(0).available);
        // Bond state is read from the device at each found broadcast. BONDED sets paired, and a
        // later BOND_NONE clears it while the row stays available.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        found(device);
        assertTrue(history.devices.get(0).available);
        assertTrue(history.devices.get(0).paired);
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        found(device);
        assertTrue(history.devices.get(0).available);
        assertFalse(history.devices.get(0).paired);

        // Tapping the row marks it paired at once, before any bond broadcast arrives.
        history.recyclerView.getChildAt(0).performClick();
        assertTrue(history.devices.get(0).paired);

        // BONDED following BONDING gives the Paired toast.
        bond(BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);
        assertEquals("Paired", ShadowToast.getTextOfLatestToast());

        // BONDING after NONE shows the progress dialog. NONE after BONDING hides it and toasts Not
        // Paired.
        bond(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        assertTrue(history.progressDialog.isShowing());
        bond(BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        assertFalse(history.progressDialog.isShowing());
        assertEquals("Not Paired", ShadowToast.getTextOfLatestToast());

        // The end of discovery closes the searching dialog that opened with the screen.
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        assertFalse(history.dialogHolder.dialog.isShowing());
    }
}
