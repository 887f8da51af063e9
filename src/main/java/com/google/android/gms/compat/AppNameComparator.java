/*
 * Orders AppInfo objects by title using a Collator for the default locale, through one shared
 * INSTANCE created when the class loads.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.activity.ShortcutActivity;

import java.text.Collator;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

public final class AppNameComparator implements Comparator {
    public static final AppNameComparator INSTANCE;

    static {
        AppNameComparator comparator = new AppNameComparator();
        INSTANCE = comparator;
    }

    @Override
    public final int compare(Object one, Object two) {
        // Arguments that are not AppInfo fail here with a ClassCastException.
        one = (AppInfo) one;
        two = (AppInfo) two;
        int i = ShortcutActivity.defaultValue;
        Intrinsics.checkParameterIsNotNull(one, "one");
        Intrinsics.checkParameterIsNotNull(two, "two");
        // A Collator is fetched on every call; titles that collate as equal, such as identical
        // strings, compare as 0.
        int result = Collator.getInstance().compare(((AppInfo) one).title, ((AppInfo) two).title);
        return result;
    }
}
