package com.google.android.gms.compat;

/**
 * Stand-in for androidx.appcompat's MenuItemImpl, as MenuPresenter names it; no member is called.
 */
public class MenuItemModel {
}
