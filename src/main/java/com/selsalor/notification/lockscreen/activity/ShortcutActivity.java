/*
 * Lets the user pick the app each lock-screen shortcut button opens. onCreate checks a button in
 * the radio group, whose listener keeps selectedKey in step. It then hands the package manager to
 * AdContext, which loads the rows and reports back through the Controller methods update and
 * setEnabled. A tap on a row or on None goes through choose, which saves under selectedKey,
 * relabels both buttons and has AdContext recompute the checks. onDestroy disposes AdContext and
 * destroys currentAd when it is set.
 */
package com.selsalor.notification.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.compat.AdContext;
import com.google.android.gms.compat.AdHandle;
import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.AppItem;
import com.google.android.gms.compat.BaseActivity;
import com.google.android.gms.compat.SettingsAds;
import com.google.android.gms.compat.ShortcutStorage;
import com.google.android.gms.compat.f30;
import com.lockscreen.notification.os15.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the apps of the lock screen's two shortcut buttons: the left one (torch when none) and
 * the right one (camera when none). The launchable apps are listed by title, the saved ones checked;
 * a tap saves the app on the chosen button, None gives the button back its own action.
 */
public class ShortcutActivity extends BaseActivity implements AdContext.Controller {

    /**
     * The button being chosen when the screen opens: 0 the left one, 1 the right one.
     */
    public static final int defaultValue = 0;

    /**
     * The views of activity_shortcut.
     */
    public static final class Binding {
        public final FrameLayout adContainer;
        public final RadioGroup buttonGroup;
        public final RadioButton leftButton;
        public final RadioButton rightButton;
        public final TextView noneButton;
        public final ProgressBar progress;
        public final RecyclerView appList;

        Binding(Activity activity) {
            adContainer = activity.findViewById(R.id.ad_container);
            buttonGroup = activity.findViewById(R.id.shortcut_button_group);
            leftButton = activity.findViewById(R.id.shortcut_left_button);
            rightButton = activity.findViewById(R.id.shortcut_right_button);
            noneButton = activity.findViewById(R.id.shortcut_none);
            progress = activity.findViewById(R.id.shortcut_progress);
            appList = activity.findViewById(R.id.shortcut_app_list);
        }
    }

    public Binding binding;
    public AdHandle currentAd;
    public f30 adLoader;
    public AdContext adContext;
    public AppAdapter adapter;
    /** LEFT_BUTTON or RIGHT_BUTTON: the button a tap saves to. */
    public String selectedKey;

    /**
     * Returns the field as is, so it is null before onCreate.
     */
    public Binding requireBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut);
        binding = new Binding(this);

        // The key and the checked radio button both come from defaultValue, so the first tap saves
        // to the button shown as selected. With defaultValue 0, that is LEFT_BUTTON and
        // shortcut_left_button.
        selectedKey = defaultValue == 0 ? ShortcutStorage.LEFT_BUTTON : ShortcutStorage.RIGHT_BUTTON;
        binding.buttonGroup.check(defaultValue == 0 ? R.id.shortcut_left_button : R.id.shortcut_right_button);
        // Every checked id other than the right button maps to LEFT_BUTTON, including -1, which
        // RadioGroup reports when the group is cleared.
        binding.buttonGroup.setOnCheckedChangeListener((group, checkedId) ->
                selectedKey = checkedId == R.id.shortcut_right_button ? ShortcutStorage.RIGHT_BUTTON : ShortcutStorage.LEFT_BUTTON);
        // None saves null, which showButtons reads back as the button's own action: torch on the
        // left, camera on the right.
        binding.noneButton.setOnClickListener(v -> choose(null));
        // Called before any choice so the labels reflect the stored apps from the start.
        showButtons();

        // AdContext comes first and the adapter is attached before loadApps, because loaded
        // results arrive through update, which reads adContext.selectedApps and writes into
        // adapter.
        adContext = new AdContext(this);
        adapter = new AppAdapter(this);
        binding.appList.setLayoutManager(new LinearLayoutManager(this));
        binding.appList.setAdapter(adapter);
        adContext.loadApps(getPackageManager());

        adLoader = SettingsAds.loadNative(this, binding.adContainer, new com.google.android.gms.compat.ShortcutAdLoader(this),
                new com.google.android.gms.compat.ShortcutAdListener(this));
    }

    /**
     * Saves app (null for none) on the chosen button, which tells the lock screen, then renews the
     * checks.
     */
    public void choose(AppItem app) {
        // The save always goes to selectedKey, which is the button currently checked in the radio
        // group.
        AppConfig.getInstance().storage.save(this, selectedKey, app);
        showButtons();
        // The labels are refreshed from storage first, then the row checks are recomputed so they
        // follow the new choice.
        adContext.reloadChecks();
    }

    /**
     * Each button's label tells what it does now.
     */
    public void showButtons() {
        ShortcutStorage storage = AppConfig.getInstance().storage;
        AppItem left = storage.getItem(ShortcutStorage.LEFT_BUTTON);
        AppItem right = storage.getItem(ShortcutStorage.RIGHT_BUTTON);
        // Example: with nothing stored on the left and an app titled Notes on the right, the left
        // label is filled with the shortcut_flashlight string and the right one with Notes, each
        // placed into its button's format string.
        binding.leftButton.setText(getString(R.string.shortcut_left_button,
                left == null ? getString(R.string.shortcut_flashlight) : left.title));
        binding.rightButton.setText(getString(R.string.shortcut_right_button,
                right == null ? getString(R.string.shortcut_camera) : right.title));
    }

    /**
     * The adapter shows a copy, since the rows are rebuilt off the main thread.
     */
    @Override
    public void update() {
        // Clears and copies rather than sharing the list, so the adapter owns its items, and
        // notifyDataSetChanged redraws every row.
        adapter.items.clear();
        adapter.items.addAll(adContext.selectedApps);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setEnabled(boolean loading) {
        // A true value shows the spinner; false hides it with GONE, so it also takes no space.
        binding.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // AdContext is disposed before super.onDestroy runs, and the ad is destroyed only when
        // currentAd has been set.
        adContext.dispose();
        if (currentAd != null) currentAd.destroy();
        super.onDestroy();
    }

    /**
     * Holds the three views of one item_shortcut_app row, found once per holder instead of on
     * every bind.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final CheckBox checked;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.shortcut_app_icon);
            title = itemView.findViewById(R.id.shortcut_app_title);
            checked = itemView.findViewById(R.id.shortcut_app_checked);
        }
    }

    /**
     * The app rows; a tap chooses the app.
     */
    public static class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {
        public final ShortcutActivity activity;
        /**
         * Only ShortcutActivity.update fills this list. It starts empty, so no rows show until the
         * first load is reported.
         */
        public final List<AppItem> items = new ArrayList<>();

        public AppAdapter(ShortcutActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent still
            // supplies the layout params.
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shortcut_app, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            AppItem item = items.get(position);
            holder.title.setText(item.title);
            // Set on every bind because holders are reused; otherwise a recycled row would keep
            // the previous app's check.
            holder.checked.setChecked(item.checked);
            // The load target is a string made of a fixed prefix and the package name, not a Uri.
            // Loading into holder.icon replaces any earlier request on that view, so a recycled
            // row does not end up with an older icon.
            Glide.with(holder.icon).load("BMPACKAGENAME$" + item.pack).into(holder.icon);
            // The lambda captures the item of this bind, so a recycled holder always chooses the
            // app it currently shows.
            holder.itemView.setOnClickListener(v -> activity.choose(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
