/*
 * Counts down 120 seconds in one-second ticks; the main screen starts one when a request with code
 * 42 comes back.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.os.CountDownTimer;

public final class DiscoveryCountdown extends CountDownTimer {

    public DiscoveryCountdown() {
        super(120000L, 1000L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
