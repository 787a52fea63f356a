/*
 * Checks the device database behind DatabaseProvider. A fresh file gets an empty Devices table
 * whose first row has id 1. A file that already holds a matching Devices table is read as it is,
 * and one whose table differs makes opening or querying throw. existingFile writes such a file
 * with plain SQLite before the provider opens it. That only works after Phone.ready has cleared
 * the singleton, so no open database is reused.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseInstanceTest {

    /**
     * Writes devices_db, the file the provider opens, with the given CREATE statement and one Car
     * row. It closes the file so the provider can open it.
     */
    static void existingFile(String devicesTable) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(Phone.app().getDatabasePath("devices_db"), null);
        db.execSQL(devicesTable);
        db.execSQL("INSERT INTO Devices (name, address, available, pair) VALUES ('Car', '01:02:03:04:05:06', 1, 0)");
        db.close();
    }

    @Test
    public void createsTheDevicesTableAndStoresDevices() throws Exception {
        Phone.ready(true);
        DeviceDao dao = DatabaseProvider.getDatabase(Phone.app()).getDeviceDao();
        assertTrue(dao.getAllDevices().isEmpty());
        PairedDevice device = new PairedDevice();
        device.name = "Headset";
        device.address = "00:11:22:33:44:55";
        device.available = true;
        dao.insert(device);
        List<PairedDevice> all = dao.getAllDevices();
        assertEquals(1, all.size());
        assertEquals("00:11:22:33:44:55", all.get(0).address);
        assertTrue(all.get(0).available);
        // The id is assigned on insert, and the first row in the new table gets 1.
        assertEquals(1, all.get(0).id);
    }

    @Test
    public void validatesATableThatItFindsInTheFile() throws Exception {
        Phone.ready(true);
        // This table has every column, with available and pair declared NOT NULL. The provider
        // accepts it and reads back the Car row.
        existingFile("CREATE TABLE `Devices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `address` TEXT, `connected` TEXT, `type` TEXT, `available` INTEGER NOT NULL, `pair` INTEGER NOT NULL)");
        assertEquals("Car", DatabaseProvider.getDatabase(Phone.app()).getDeviceDao().getAllDevices().get(0).name);

        // Calling ready again drops the open database. The old file is then deleted and a table
        // without connected and type, and with nullable flags, is written instead.
        Phone.ready(true);
        Phone.app().deleteDatabase("devices_db");
        existingFile("CREATE TABLE `Devices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `address` TEXT, `available` INTEGER, `pair` INTEGER)");
        // The difference in the table is reported as IllegalStateException once the database is
        // opened and queried.
        assertThrows(IllegalStateException.class, () -> DatabaseProvider.getDatabase(Phone.app()).getDeviceDao().getAllDevices());
    }
}
