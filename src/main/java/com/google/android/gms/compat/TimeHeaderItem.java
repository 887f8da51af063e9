/*
 * A list entry of view type 0 that carries only the header text; adapters tell it apart from other
 * ListItem rows by that type.
 */
package com.google.android.gms.compat;

/**
 * A time header of the time-grouped list ("Today", "Yesterday" or the day's date); its clear button
 * removes the notifications under it.
 */
public class TimeHeaderItem implements ListItem {
    public static final int VIEW_TYPE = 0;

    public final String title;

    public TimeHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
