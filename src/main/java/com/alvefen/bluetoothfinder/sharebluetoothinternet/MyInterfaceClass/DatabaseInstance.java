/*
 * Room database type whose only data access is the DAO for device records.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.MyInterfaceClass;

import androidx.room.RoomDatabase;

import database.DeviceDao;

public abstract class DatabaseInstance extends RoomDatabase {
    public abstract DeviceDao getDeviceDao();
}
