/*
 * A three-column grid of keypad keys on a fixed background. Its spacing comes from the screen
 * height, and setKeypadViewListener hands the click receiver to the KeypadAdapter.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.compat.Marker;
import com.google.android.gms.compat.KeypadAdapter;
import com.lockscreen.notification.os15.R;

public class SettingKeypadView extends RecyclerView {
    public KeypadAdapter adapter;
    public GridLayoutManager layoutManager;

    public SettingKeypadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The unit is one 108th of the screen height, e.g. 22 px on a 2400 px screen. The adapter
        // gets eight times that (176 px) plus the unit itself, and only the left and bottom sides
        // are padded.
        int padding = displayMetrics.heightPixels / 108;
        this.setPadding(padding, 0, 0, padding);
        this.setBackgroundColor(this.getResources().getColor(R.color.setting_keypad_background));
        this.setVerticalFadingEdgeEnabled(false);
        this.adapter = new KeypadAdapter(context, padding * 8, padding);
        this.layoutManager = new GridLayoutManager(context, 3);
        this.setAdapter(this.adapter);
        this.setLayoutManager(this.layoutManager);
    }

    public void setKeypadViewListener(Marker marker) {
        this.adapter.listener = marker;
    }
}
