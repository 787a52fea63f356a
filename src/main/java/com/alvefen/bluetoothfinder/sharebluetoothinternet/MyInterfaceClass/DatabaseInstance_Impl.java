package com.alvefen.bluetoothfinder.sharebluetoothinternet.MyInterfaceClass;

import android.content.Context;

import database.DeviceDao;
import database.DeviceDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import v0.i_2;
import v0.l_2;
import v0.m_2;

import x0.e_2;

public final class DatabaseInstance_Impl extends DatabaseInstance {
    public volatile DeviceDao_Impl _deviceDao;

    @Override
    public final y0.c_2 e(v0.c_2 configuration) {
        m_2 openHelper;
        // The same identity string is written into room_master_table in the creation callback
        // below. A schema change must keep the two in step.
        openHelper = new m_2(configuration, new m_2.a_2(1) {
            @Override
            public void b(y0.b_2 _db) {
                ((z0.a_2) _db).g("DROP TABLE IF EXISTS `Devices`");
                // This loop only null-checks each registered entry and throws NullPointerException
                // on a null one.
                if (DatabaseInstance_Impl.this.g != null) {
                    for (int _i = 0; _i < DatabaseInstance_Impl.this.g.size(); _i++) {
                        Objects.requireNonNull((l_2.b_2) DatabaseInstance_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void c() {
                if (DatabaseInstance_Impl.this.g != null) {
                    for (int _i = 0; _i < DatabaseInstance_Impl.this.g.size(); _i++) {
                        Objects.requireNonNull((l_2.b_2) DatabaseInstance_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void d(y0.b_2 _db) {
                // The opened database is stored and passed to j before the registered entries are
                // called, so they see it already in place.
                DatabaseInstance_Impl.this.a = _db;
                DatabaseInstance_Impl.this.j(_db);
                if (DatabaseInstance_Impl.this.g != null) {
                    int _size = DatabaseInstance_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((l_2.b_2) DatabaseInstance_Impl.this.g.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void a(y0.b_2 _db) {
                z0.a_2 _database = (z0.a_2) _db;
                // available and pair are NOT NULL integers; the other columns accept null.
                _database.g("CREATE TABLE IF NOT EXISTS `Devices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `address` TEXT, `connected` TEXT, `type` TEXT, `available` INTEGER NOT NULL, `pair` INTEGER NOT NULL)");
                _database.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The inserted hash equals the first string passed to m_2 below. If they differ,
                // the stored identity no longer matches the expected one.
                _database.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4909b7868e3326be934aa27d14f92610')");
            }

            @Override
            public void e() {
            }

            @Override
            public void f(y0.b_2 _db) {
                x0.c_2.a(_db);
            }

            @Override
            public m_2.b_2 g(y0.b_2 _db) {
                HashMap<String, e_2.a_2> _columnsDevices = new HashMap<>(7);
                // Each entry must mirror its column in the CREATE TABLE statement. id is the only
                // one given 1 in the fourth argument; all others pass 0.
                _columnsDevices.put("id", new e_2.a_2("id", "INTEGER", true, 1, (String) null, 1));
                _columnsDevices.put("name", new e_2.a_2("name", "TEXT", false, 0, (String) null, 1));
                _columnsDevices.put("address", new e_2.a_2("address", "TEXT", false, 0, (String) null, 1));
                _columnsDevices.put("connected", new e_2.a_2("connected", "TEXT", false, 0, (String) null, 1));
                _columnsDevices.put("type", new e_2.a_2("type", "TEXT", false, 0, (String) null, 1));
                _columnsDevices.put("available", new e_2.a_2("available", "INTEGER", true, 0, (String) null, 1));
                _columnsDevices.put("pair", new e_2.a_2("pair", "INTEGER", true, 0, (String) null, 1));
                HashSet<e_2.b_2> _foreignKeysDevices = new HashSet<>(0);
                HashSet<e_2.d> _indicesDevices = new HashSet<>(0);
                e_2 _infoDevices = new e_2("Devices", _columnsDevices, _foreignKeysDevices, _indicesDevices);
                // Reads the Devices table as it actually exists in the opened file.
                e_2 _existingDevices = e_2.a(_db, "Devices");
                // Any difference between expected and found produces a failure result whose
                // message lists both, for diagnosis.
                if (!_infoDevices.equals(_existingDevices)) {
                    return new m_2.b_2(false, "Devices(com.alvefen.bluetoothfinder.sharebluetoothinternet.MyInterfaceClass.Devices).\n Expected:\n" + _infoDevices + "\n Found:\n" + _existingDevices);
                }
                return new m_2.b_2(true, null);
            }
        }, "4909b7868e3326be934aa27d14f92610", "3132ea60ecd49240531fd81b73ba21da");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context stops creation here, before any helper configuration is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        y0.c_2.b_2 helperConfiguration = new y0.c_2.b_2(context, name, openHelper, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public final i_2 d() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new i_2(this, _shadowTablesMap, _viewTables, "Devices");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> f() {
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(DeviceDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final DeviceDao getDeviceDao() {
        // Double-checked lazy creation. The volatile field lets the unlocked read skip the lock
        // once the DAO exists, and the locked recheck creates it only once.
        if (this._deviceDao != null) {
            return this._deviceDao;
        }
        synchronized (this) {
            if (this._deviceDao == null) {
                this._deviceDao = new DeviceDao_Impl(this);
            }
            return this._deviceDao;
        }
    }
}
