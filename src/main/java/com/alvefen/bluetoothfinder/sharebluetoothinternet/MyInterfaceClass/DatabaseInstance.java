package com.alvefen.bluetoothfinder.sharebluetoothinternet.MyInterfaceClass;

import database.DeviceDao;

import v0.l_2;

/**
 * Abstract database; the subclass supplies the device DAO.
 */
public abstract class DatabaseInstance extends l_2 {
    public abstract DeviceDao getDeviceDao();
}
