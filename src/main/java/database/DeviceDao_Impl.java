/*
 * Implements DeviceDao over a RoomDatabase. insert binds a PairedDevice's fields to a prepared
 * INSERT inside a transaction. getAllDevices runs a SELECT and copies each cursor row into a new
 * PairedDevice. Both map the paired field to the pair column and store booleans as 1 or 0. The
 * insertion adapter is built once in the constructor and reused for each insert.
 */
package database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DeviceDao_Impl implements DeviceDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PairedDevice> __insertionAdapterOfPairedDevice;

    public DeviceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPairedDevice = new EntityInsertionAdapter<PairedDevice>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new PairedDevice, whose int id
                // starts at 0, receives a generated key. A nonzero id is used as given, and OR
                // ABORT makes a clash with an existing id fail the insert.
                return "INSERT OR ABORT INTO `Devices` (`id`,`name`,`address`,`connected`,`type`,`available`,`pair`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PairedDevice value) {
                // Indexes follow the column list: 1 id, 2 name, 3 address, 4 connected, 5 type, 6
                // available, 7 pair.
                stmt.bindLong(1, value.id);
                bindText(stmt, 2, value.name);
                bindText(stmt, 3, value.address);
                bindText(stmt, 4, value.connected);
                bindText(stmt, 5, value.type);
                stmt.bindLong(6, value.available ? 1 : 0);
                stmt.bindLong(7, value.paired ? 1 : 0);
            }
        };
    }

    /**
     * bindString does not accept null, so a null field is bound as SQL NULL instead.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(final PairedDevice device) {
        __db.assertNotSuspendingTransaction();
        // endTransaction in finally rolls the insert back unless setTransactionSuccessful was
        // reached, so a failing insert leaves nothing behind.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPairedDevice.insert(device);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PairedDevice> getAllDevices() {
        // acquire takes a pooled query object with no arguments; release in finally hands it back
        // even if reading throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Devices", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop. A missing column throws
            // rather than reading the wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
            final int _cursorIndexOfPaired = CursorUtil.getColumnIndexOrThrow(_cursor, "pair");
            // Sized to the row count. An empty table gives an empty list, never null.
            final List<PairedDevice> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PairedDevice _item = new PairedDevice();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.address = _cursor.getString(_cursorIndexOfAddress);
                _item.connected = _cursor.getString(_cursorIndexOfConnected);
                _item.type = _cursor.getString(_cursorIndexOfType);
                // Any nonzero stored value reads back as true.
                _item.available = _cursor.getInt(_cursorIndexOfAvailable) != 0;
                _item.paired = _cursor.getInt(_cursorIndexOfPaired) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
