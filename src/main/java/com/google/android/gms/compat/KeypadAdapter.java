/*
 * Grid adapter for a fixed twelve-key pad where each position indexes KEYS. onCreateViewHolder
 * builds a plain TextView sized from itemSize and spacing, and onBindViewHolder styles the cell
 * for its key and wires its tap. There is only one view type, so any holder can be rebound to any
 * key, and each bind resets everything another key may have set.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lockscreen.notification.os15.R;

/**
 * Keys of the settings keypad in three columns: 1 to 9, a blank cell, 0 and delete. Each tap is
 * reported to the listener.
 */
public class KeypadAdapter extends RecyclerView.Adapter<KeypadAdapter.KeyHolder> {
    /**
     * The markers are negative so they can never clash with the digits 0 to 9.
     */
    public static final int KEY_BLANK = -1;
    public static final int KEY_DELETE = -2;
    /** Key of each cell in order. */
    public static final int[] KEYS = {1, 2, 3, 4, 5, 6, 7, 8, 9, KEY_BLANK, 0, KEY_DELETE};

    /**
     * The Context is used to build the key views and to read the key background colour.
     */
    public final Context context;
    /**
     * itemSize is in pixels and sets each key's height and its text size.
     */
    public final int itemSize;
    public final int spacing;
    /**
     * The listener may be null; taps are then ignored.
     */
    public Marker listener;

    public KeypadAdapter(Context context, int itemSize, int spacing) {
        this.context = context;
        this.itemSize = itemSize;
        this.spacing = spacing;
    }

    @NonNull
    @Override
    public KeyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView key = new TextView(context);
        // The width fills the grid column, and the height is fixed at itemSize pixels.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, itemSize);
        // The keypad has left and bottom padding only; each key adds the gap above and to its
        // right.
        params.setMargins(0, spacing, spacing, 0);
        key.setLayoutParams(params);
        key.setGravity(Gravity.CENTER);
        // The text is 40% of the key height in pixels; for example, an itemSize of 150 gives 60px
        // text.
        key.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemSize * 0.4f);
        key.setTextColor(Color.BLACK);
        return new KeyHolder(key);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyHolder holder, int position) {
        // key is final so the click listener below captures this cell's own key.
        final int key = KEYS[position];
        TextView view = holder.keyView;
        if (key == KEY_BLANK) {
            view.setText("");
            view.setBackgroundColor(Color.TRANSPARENT);
            // setOnClickListener makes a view clickable even when given null, so
            // setClickable(false) must come after it.
            view.setOnClickListener(null);
            view.setClickable(false);
            return;
        }
        if (key == KEY_DELETE) {
            view.setText(R.string.keypad_delete);
            // Delete has no key background. Its click listener makes it clickable again after it
            // was a blank cell.
            view.setBackgroundColor(Color.TRANSPARENT);
        } else {
            view.setText(String.valueOf(key));
            view.setBackgroundColor(context.getResources().getColor(R.color.setting_keypad_key));
        }
        // A new listener is set on every bind, replacing the one from the holder's previous key.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (key == KEY_DELETE) {
                    listener.onKeypadDelete();
                } else {
                    listener.onKeypadDigit(key);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is always twelve, one per entry of KEYS.
        return KEYS.length;
    }

    public static class KeyHolder extends RecyclerView.ViewHolder {
        public final TextView keyView;

        public KeyHolder(TextView keyView) {
            super(keyView);
            this.keyView = keyView;
        }
    }
}
