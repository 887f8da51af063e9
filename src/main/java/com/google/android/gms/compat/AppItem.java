/*
 * A mutable row of the Shortcut screen's list, whose constructor can leave chosen fields at their
 * defaults.
 */
package com.google.android.gms.compat;

/**
 * An app that can sit on a lock-screen shortcut button: its title, package and launcher activity,
 * the pref key of the button it is saved under (LEFT_BUTTON or RIGHT_BUTTON, null when unsaved), and
 * whether the Shortcut screen shows it checked.
 */
public class AppItem {
    public String title;
    public String pack;
    public String activityName;
    public String key;
    public boolean checked;

    /**
     * defaults has one bit per argument, in order; a set bit leaves that field at its default
     * (null or false) whatever was passed.
     */
    public AppItem(String title, String pack, String activityName, String key, boolean checked, int defaults) {
        this.title = (defaults & 1) != 0 ? null : title;
        this.pack = (defaults & 2) != 0 ? null : pack;
        this.activityName = (defaults & 4) != 0 ? null : activityName;
        this.key = (defaults & 8) != 0 ? null : key;
        // checked is true only when bit 16 is clear and true was passed. Example: defaults 24 (8 +
        // 16) keeps title, pack and activityName but gives key null and checked false.
        this.checked = (defaults & 16) == 0 && checked;
    }
}
