/*
 * Room database implementation for a single `Devices` table at schema version 1. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops and validates that table and records its
 * identity hash. That helper is then wrapped by the configured SQLite helper factory. On open, the
 * database is stored and the invalidation tracker, which watches only `Devices`, is set up before
 * the callbacks run. clearAllTables empties the table, and getDeviceDao creates at most one DAO
 * per instance.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.MyInterfaceClass;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import database.DeviceDao;
import database.DeviceDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DatabaseInstance_Impl extends DatabaseInstance {
    /**
     * volatile so that the unlocked first read in getDeviceDao sees a fully constructed DAO once
     * another thread has published it.
     */
    public volatile DeviceDao_Impl _deviceDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version this helper reports.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Devices`");
                // Each registered callback is only checked for null here; none of its methods is
                // called when tables are dropped.
                if (DatabaseInstance_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < DatabaseInstance_Impl.this.mCallbacks.size(); _i++) {
                        Objects.requireNonNull(DatabaseInstance_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (DatabaseInstance_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < DatabaseInstance_Impl.this.mCallbacks.size(); _i++) {
                        Objects.requireNonNull(DatabaseInstance_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is stored and passed to internalInitInvalidationTracker before
                // the registered entries are called, so they see it already in place.
                DatabaseInstance_Impl.this.mDatabase = _db;
                DatabaseInstance_Impl.this.internalInitInvalidationTracker(_db);
                if (DatabaseInstance_Impl.this.mCallbacks != null) {
                    int _size = DatabaseInstance_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DatabaseInstance_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These column types and NOT NULL flags must agree with the TableInfo built in
                // onValidateSchema. Otherwise validation fails on the next open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Devices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `address` TEXT, `connected` TEXT, `type` TEXT, `available` INTEGER NOT NULL, `pair` INTEGER NOT NULL)");
                // Room reads the identity row from this table when opening. INSERT OR REPLACE on
                // id 42 keeps it a single row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The inserted hash equals the first string passed to RoomOpenHelper below. If they
                // differ, the stored identity no longer matches the expected one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4909b7868e3326be934aa27d14f92610')");
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops any Room FTS sync triggers before a migration runs. No FTS table is
                // declared here, so usually none exist.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column takes a name, a type, a not-null flag, a primary-key position (1 for
                // id, 0 for every other column) and a default value, which is null throughout.
                HashMap<String, TableInfo.Column> _columnsDevices = new HashMap<>(7);
                _columnsDevices.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDevices.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsDevices.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsDevices.put("connected", new TableInfo.Column("connected", "TEXT", false, 0, null, 1));
                _columnsDevices.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsDevices.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, 1));
                _columnsDevices.put("pair", new TableInfo.Column("pair", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDevices = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDevices = new HashSet<>(0);
                TableInfo _infoDevices = new TableInfo("Devices", _columnsDevices, _foreignKeysDevices, _indicesDevices);
                // TableInfo.read inspects the live table. equals compares columns, foreign keys
                // and indices, so an extra column or changed nullability fails validation and puts
                // both descriptions in the message.
                TableInfo _existingDevices = TableInfo.read(_db, "Devices");
                if (!_infoDevices.equals(_existingDevices)) {
                    return new RoomOpenHelper.ValidationResult(false, "Devices(com.alvefen.bluetoothfinder.sharebluetoothinternet.MyInterfaceClass.Devices).\n Expected:\n" + _infoDevices + "\n Found:\n" + _existingDevices);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4909b7868e3326be934aa27d14f92610", "3132ea60ecd49240531fd81b73ba21da");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context fails here, before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        // The factory picks the concrete SQLite helper; openHelper receives its create, open and
        // migrate callbacks.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // There are no shadow tables or views, so writes to `Devices` are the only changes
        // reported to observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Devices");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        // DeviceDao needs no type converters, so its list is empty.
        map.put(DeviceDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Running the delete inside a transaction makes the wipe all-or-nothing.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Devices`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // These steps run even if the delete failed. A full WAL checkpoint moves logged pages
            // into the main file, and VACUUM then shrinks that file. VACUUM only runs when no
            // outer transaction is still open, because SQLite rejects VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final DeviceDao getDeviceDao() {
        // Once the DAO exists, callers return here without taking the lock.
        if (this._deviceDao != null) {
            return this._deviceDao;
        }
        synchronized (this) {
            // The second check under the lock stops two threads that both saw null from each
            // creating a DAO.
            if (this._deviceDao == null) {
                this._deviceDao = new DeviceDao_Impl(this);
            }
            return this._deviceDao;
        }
    }
}
