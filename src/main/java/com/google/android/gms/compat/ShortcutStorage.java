/*
 * Reads and writes the apps tied to the lock screen's two shortcut buttons in the shared
 * preferences. A button's string is split on SEPARATOR into package, title and activity when read,
 * and joined the same way when saved. Saving also broadcasts so that the lock screen reloads that
 * button.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps saved on the lock screen's shortcut buttons. Each button's pref (LEFT_BUTTON,
 * RIGHT_BUTTON) holds "package&&&title&&&activity", or "" for the button's own action (torch or
 * camera).
 */
public class ShortcutStorage {
    public static final String LEFT_BUTTON = "LEFT_BUTTON";
    public static final String RIGHT_BUTTON = "RIGHT_BUTTON";
    public static final String SEPARATOR = "&&&";

    /**
     * The saved apps, left button first.
     */
    public List<AppItem> getItems() {
        List<AppItem> items = new ArrayList<>();
        for (String key : new String[]{LEFT_BUTTON, RIGHT_BUTTON}) {
            AppItem item = getItem(key);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The app saved under key, or null when the button keeps its own action.
     */
    public AppItem getItem(String key) {
        String value = Prefs.getString(AppConfig.getPreferences(), key, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // split drops trailing empty strings, so a saved "pkg&&&&&&" yields only ["pkg"], and both
        // title and activity come back null.
        String[] parts = value.split(SEPARATOR);
        // AppItem takes the title (parts[1]) first, then the package (parts[0]), then the activity
        // (parts[2]), which is not the stored order.
        return new AppItem(parts.length > 1 ? parts[1] : null, parts[0],
                parts.length > 2 ? parts[2] : null, key, true, 0);
    }

    /**
     * Saves app under key (null for none) and tells the lock screen to update that button.
     */
    public void save(Context context, String key, AppItem app) {
        String value = "";
        if (app != null) {
            // Null title or activity is saved as an empty field, so the field positions stay fixed
            // for getItem.
            value = app.pack + SEPARATOR + (app.title == null ? "" : app.title) + SEPARATOR
                    + (app.activityName == null ? "" : app.activityName);
        }
        Prefs.putString(AppConfig.getPreferences(), key, value);
        // Any key other than LEFT_BUTTON sends the right-button update.
        Broadcasts.send(LEFT_BUTTON.equals(key) ? "ACTION_UPDATE_LEFT_BUTTON" : "ACTION_UPDATE_RIGHT_BUTTON", context);
    }
}
