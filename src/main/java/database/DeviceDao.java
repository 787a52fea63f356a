/*
 * Declares the two Devices table operations the screens use: read every row, and insert one.
 */
package database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DeviceDao {
    @Query("SELECT * FROM Devices")
    List<PairedDevice> getAllDevices();

    @Insert
    void insert(PairedDevice device);
}
