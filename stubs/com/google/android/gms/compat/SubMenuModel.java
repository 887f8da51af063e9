package com.google.android.gms.compat;

/**
 * Stand-in for androidx.appcompat's SubMenuBuilder, a menu opened from an item of another.
 */
public class SubMenuModel extends MenuModel {
}
