package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

/**
 * Set as the side navigation's listener. The side menu's rows are views of their own, so no
 * item is handled here.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }
}
