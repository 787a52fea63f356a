/*
 * Room maps each field to a column of the same name, except paired, which is stored as pair. id is
 * generated, so a new object with id 0 gets one on insert.
 */
package database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored device: one row of the Devices table.
 */
@Entity(tableName = "Devices")
public class PairedDevice {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String address;
    public String connected;
    public String type;
    public boolean available;
    @ColumnInfo(name = "pair")
    public boolean paired;
}
