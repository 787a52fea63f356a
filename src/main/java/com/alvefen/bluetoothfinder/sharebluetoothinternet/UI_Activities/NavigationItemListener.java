package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import com.google.android.material.navigation.NavigationView;

/**
 * Declares no members; set as the side navigation's listener.
 */
public final class NavigationItemListener implements NavigationView.a_2 {


}
