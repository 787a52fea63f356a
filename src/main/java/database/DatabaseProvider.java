/*
 * Builds the devices_db Room database on first request and returns that same instance afterwards.
 * It is synchronized so that two first callers cannot build two instances, and it uses the
 * application context rather than the caller's.
 */
package database;

import android.content.Context;

import androidx.room.Room;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.MyInterfaceClass.DatabaseInstance;

/**
 * The app's one database. Screens query it on the main thread.
 */
public final class DatabaseProvider {
    private static DatabaseInstance instance;

    public static synchronized DatabaseInstance getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseInstance.class, "devices_db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
