/*
 * Dexter error callback for the pairing screen: when the permission request itself fails, it shows
 * a short generic error toast on the pairing activity.
 */
package app.listeners;

import android.widget.Toast;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities.Pairing_Device;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Error listener for pairing devices
 */
public final class PairingPermissionErrorListener implements PermissionRequestErrorListener {

    public final Pairing_Device pairingActivity;

    public PairingPermissionErrorListener(final Pairing_Device pairingActivity) {
        this.pairingActivity = pairingActivity;
    }

    @Override
    public void onError(DexterError error) {
        // The DexterError is not inspected, so every kind of failure gives the same message.
        Toast.makeText(pairingActivity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
