package com.google.android.gms.compat;

/**
 * Stand-in for androidx.appcompat's MenuBuilder, as MenuPresenter names it; no member is called.
 */
public class MenuModel {
}
