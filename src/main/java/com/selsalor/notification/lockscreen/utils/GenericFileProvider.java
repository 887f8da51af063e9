/*
 * Subclasses the androidx FileProvider without changes, so all its behaviour is inherited.
 */
package com.selsalor.notification.lockscreen.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
