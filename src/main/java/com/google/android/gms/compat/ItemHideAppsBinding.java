/*
 * Binding for item_hide_apps. inflate builds the row, and the private constructor looks up each
 * view once by id. Holders can then keep the binding instead of calling findViewById on every
 * bind.
 */
package com.google.android.gms.compat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lockscreen.notification.os15.R;

/**
 * The views of one row of layout item_hide_apps, in the form a view binding gives.
 */
public final class ItemHideAppsBinding {
    private final View root;
    public final ImageView IVappIcon;
    public final TextView TVappName;
    public final TextView TVappPackage;
    // Child 0 shows the unchecked state, child 1 the checked one.
    public final ViewSwitcher viewSwitcherChecked;

    private ItemHideAppsBinding(View root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, so a missing view shows up later
        // as a null field, not here.
        IVappIcon = root.findViewById(R.id.IVappIcon);
        TVappName = root.findViewById(R.id.TVappName);
        TVappPackage = root.findViewById(R.id.TVappPackage);
        viewSwitcherChecked = root.findViewById(R.id.viewSwitcherChecked);
    }

    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent, so getRoot would be the parent;
     * RecyclerView rows need false.
     */
    public static ItemHideAppsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemHideAppsBinding(inflater.inflate(R.layout.item_hide_apps, parent, attachToParent));
    }
}
