package app.listeners;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.MainScreen;

/**
 * Enables Bluetooth on click when BLUETOOTH_CONNECT is granted
 */
public final class EnableBluetoothClickListener implements DialogInterface.OnClickListener {

    public final MainScreen screen;

    public EnableBluetoothClickListener(final MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // the adapter may only be enabled with BLUETOOTH_CONNECT granted, and only if there is one
        if (adapter == null || ContextCompat.checkSelfPermission(screen,
                "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED)
            return;
        // Without the permission the click does nothing, with no toast or request; enable() only
        // begins switching on, so the toast may appear before the state changes.
        adapter.enable();
        Toast.makeText(screen, "Bluetooth Enabled.", Toast.LENGTH_SHORT).show();

    }
}
