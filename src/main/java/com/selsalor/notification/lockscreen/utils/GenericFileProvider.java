package com.selsalor.notification.lockscreen.utils;

import com.google.android.gms.compat.FileProvider;

/**
 * Adds nothing to FileProvider; all behaviour comes from the superclass.
 */
public class GenericFileProvider extends FileProvider {
}
