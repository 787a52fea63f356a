/*
 * Checks the scan screen. Opening it starts discovery and shows a search dialog. Each found
 * broadcast adds one row and one stored device per address, however often that address is found.
 * The dialog's stop button ends discovery. A second scan screen opened later shows that the list
 * belongs to each screen while the database keeps addresses across scans.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import static com.alvefen.bluetoothfinder.sharebluetoothinternet.Phone.app;
import static com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.HistoryDevicesTest.found;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.Phone;
import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import database.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
public class ScanningActivityTest {

    @Test
    public void listsAndStoresEachFoundDeviceOnceAndStops() throws Exception {
        BluetoothAdapter adapter = Phone.ready(true);
        Scanning_Activity scan = Phone.open(Phone.main(), R.id.cd1, Scanning_Activity.class);
        assertTrue(adapter.isDiscovering());
        assertTrue(scan.searchDialog.isShowing());

        // The third broadcast repeats the first address, so both the list and the table stay at
        // two.
        found(adapter.getRemoteDevice("00:00:00:00:00:01"));
        found(adapter.getRemoteDevice("00:00:00:00:00:02"));
        found(adapter.getRemoteDevice("00:00:00:00:00:01"));
        assertEquals(2, scan.devicesAdapter.getItemCount());
        assertEquals(2, DatabaseProvider.getDatabase(app()).getDeviceDao().getAllDevices().size());

        // Stop cancels discovery and hides the dialog. Pressing stop again with discovery already
        // off toasts Not Discovering instead.
        scan.searchDialog.findViewById(R.id.stop_discovery).performClick();
        assertFalse(adapter.isDiscovering());
        assertFalse(scan.searchDialog.isShowing());
        assertEquals("Discovery Stop", ShadowToast.getTextOfLatestToast());
        // The dialog is shown again only so that its stop button can be pressed a second time.
        scan.searchDialog.show();
        scan.searchDialog.findViewById(R.id.stop_discovery).performClick();
        assertEquals("Not Discovering", ShadowToast.getTextOfLatestToast());

        // A later scan lists devices again but stores only the new ones.
        Scanning_Activity again = Phone.open(Phone.main(), R.id.cd1, Scanning_Activity.class);
        // The second address is already stored and the third is new. The new screen lists both,
        // while the table grows from 2 to 3.
        found(adapter.getRemoteDevice("00:00:00:00:00:02"));
        found(adapter.getRemoteDevice("00:00:00:00:00:03"));
        assertEquals(2, again.devicesAdapter.getItemCount());
        assertEquals(3, DatabaseProvider.getDatabase(app()).getDeviceDao().getAllDevices().size());

        // The first scan screen is still alive, and its back button finishes it.
        scan.findViewById(R.id.back).performClick();
        assertTrue(scan.isFinishing());
    }
}
