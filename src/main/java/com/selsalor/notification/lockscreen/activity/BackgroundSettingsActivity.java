/*
 * Lets the user pick the background type, blur and color, and requests a native ad for the screen.
 * onCreate reads BACKGROUND_TYPE, BACKGROUND_BLUR_VALUE and BG_COLOR from the shared preferences
 * to set up the radio buttons, slider and color button. It then routes changes to PositionChange
 * and to this activity's seek and color-picker callbacks. Each callback writes the new value back
 * to the same preferences and sends a matching broadcast. The ad is requested only when both
 * Broadcasts.isAdFree and AdState.shouldSkipAds return false.
 */
package com.selsalor.notification.lockscreen.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.compat.AdInitializer;
import com.google.android.gms.compat.AdListenerImpl;
import com.google.android.gms.compat.AdState;
import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.BackClick;
import com.google.android.gms.compat.BaseActivity;
import com.google.android.gms.compat.Broadcasts;
import com.google.android.gms.compat.ColorClick;
import com.google.android.gms.compat.ColorPickerListener;
import com.google.android.gms.compat.NativeAdLoaded;
import com.google.android.gms.compat.PositionChange;
import com.google.android.gms.compat.Prefs;
import com.google.android.gms.compat.SeekListener;
import com.google.android.gms.compat.ShowAdClick;
import com.google.android.gms.compat.a90;
import com.google.android.gms.compat.ah0;
import com.google.android.gms.compat.c80;
import com.google.android.gms.compat.f30;
import com.google.android.gms.compat.gi0;
import com.google.android.gms.compat.hb0;
import com.google.android.gms.compat.ib0;
import com.google.android.gms.compat.m0;
import com.google.android.gms.compat.o90;
import com.google.android.gms.compat.t30;
import com.google.android.gms.compat.t50;
import com.google.android.gms.compat.t80;
import com.google.android.gms.compat.tb0;
import com.google.android.gms.compat.u70;
import com.google.android.gms.compat.uc0;
import com.google.android.gms.compat.va0;
import com.google.android.gms.compat.wa0;
import com.google.android.gms.compat.y80;
import com.google.android.gms.compat.ze0;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.customview.SettingsItem6;
import com.warkiz.widget.IndicatorSeekBar;

public class BackgroundSettingsActivity extends BaseActivity implements ColorPickerListener, SeekListener {

    /**
     * Background type used when BACKGROUND_TYPE is unset; 0 checks rd0 and shows the blur slider.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreate from AppConfig.getPreferences() and reused by the color and seek callbacks,
     * so those callbacks expect onCreate to have run.
     */
    public SharedPreferences prefs;
    public Context context;
    /**
     * Held as a field because onColorSelected must repaint it after a pick, long after onCreate
     * returns.
     */
    public SettingsItem6 colorButton;

    /* admob ad */

    public t50 nativeAd;
    /**
     * Emptied and set to GONE when ads are skipped, so no blank card takes up layout space.
     */
    public CardView adContainer;
    /**
     * Once the build step runs, this holds a loader even on failure, because a fallback loader is
     * swapped in; that lets the load call still use it.
     */
    public f30 adLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_settings);
        /* Toolbar */
        try {
            // A missing toolbar view or action bar throws inside this try and is only printed, so
            // the screen opens without title or back button instead of crashing.
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView title = toolbar.findViewById(R.id.toolbar_title);
            TextView back = toolbar.findViewById(R.id.toolbar_btn_back);
            title.setText(getResources().getString(R.string.control_setting_background));
            back.setText(getResources().getString(R.string.activity_settings));
            back.setOnClickListener(new BackClick(BackgroundSettingsActivity.this));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            /* Toolbar */
        } catch (Exception e) {
            e.printStackTrace();
        }
        context = BackgroundSettingsActivity.this;
        /* Settings */
        prefs = AppConfig.getPreferences();
        RadioGroup rdGroup = findViewById(R.id.rd_group_position);
        IndicatorSeekBar seekBarBlur = findViewById(R.id.seek_bar_blur);
        LinearLayout ll_seek_blur_root = findViewById(R.id.seek_blur_root);
        TextView select_background = findViewById(R.id.select_background);
        AppCompatRadioButton rd0 = findViewById(R.id.rd_0);
        AppCompatRadioButton rd1 = findViewById(R.id.rd_1);
        AppCompatRadioButton rd2 = findViewById(R.id.rd_2);
        AppCompatRadioButton rd3 = findViewById(R.id.rd_3);
        colorButton = findViewById(R.id.color_button);
        // Loaded once from assets and shared by all four radio buttons.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SFRegular.otf");
        rd0.setTypeface(typeface);
        rd1.setTypeface(typeface);
        rd2.setTypeface(typeface);
        rd3.setTypeface(typeface);
        int type = Prefs.getInt(prefs, "BACKGROUND_TYPE", DEFAULT_VALUE);
        select_background.setOnClickListener(new ShowAdClick(BackgroundSettingsActivity.this));
        // Types 2 and 3 both check rd2 and show the picture picker. Type 4 checks rd3, hides the
        // blur slider and shows the color button. Any other value leaves no button checked and
        // every view at its layout default.
        switch (type) {
            case 0:
                rd0.setChecked(true);
                ll_seek_blur_root.setVisibility(View.VISIBLE);
                select_background.setVisibility(View.GONE);
                colorButton.setVisibility(View.GONE);
                break;
            case 1:
                rd1.setChecked(true);
                ll_seek_blur_root.setVisibility(View.VISIBLE);
                select_background.setVisibility(View.GONE);
                colorButton.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                rd2.setChecked(true);
                ll_seek_blur_root.setVisibility(View.VISIBLE);
                select_background.setVisibility(View.VISIBLE);
                colorButton.setVisibility(View.GONE);
                break;
            case 4:
                rd3.setChecked(true);
                ll_seek_blur_root.setVisibility(View.GONE);
                select_background.setVisibility(View.GONE);
                colorButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Registered after the setChecked calls above, so restoring the saved type does not fire
        // PositionChange.
        rdGroup.setOnCheckedChangeListener(new PositionChange(BackgroundSettingsActivity.this, ll_seek_blur_root, select_background));
        /* Kich thuoc blur */
        seekBarBlur.setMax(50f);
        // Blur runs from 0 to 50, with 15 shown when nothing has been saved yet.
        seekBarBlur.setProgress(Prefs.getInt(prefs, "BACKGROUND_BLUR_VALUE", 15));
        seekBarBlur.setOnSeekChangeListener(BackgroundSettingsActivity.this);

        colorButton.setOnClickListener(new ColorClick(BackgroundSettingsActivity.this));
        colorButton.setColor(Prefs.getInt(prefs, "BG_COLOR", 0xFF3F51B5));

        /* admob ad */
        adContainer = findViewById(R.id.fl_adplaceholder);
        // Runs before the ad-free check, so it happens whether or not an ad is later requested.
        m0.f.l0(this, AdInitializer.INSTANCE);

        // Any exception in the ad setup below is caught and printed; the settings wired above keep
        // working.
        try {
            // Ad-free or skipped: the card is cleared and hidden and onCreate stops here, leaving
            // adLoader null.
            if (Broadcasts.isAdFree(prefs) || AdState.INSTANCE.shouldSkipAds()) {
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
                return;
            }

            String adUnitId = AdState.INSTANCE.getAdUnitId();
            m0.f.m(this, "context cannot be null");
            y80 builder = a90.e.b;
            // Starts the loader builder from the unit id; each of the three registrations below
            // catches its own RemoteException, passes it to gi0.e and lets setup continue.
            o90 adManagerAdLoaderBuilder = (o90) new t80(builder, this, adUnitId, new ze0()).d(this, false);
            t30.a videoOptionsBuilder = new t30.a();
            videoOptionsBuilder.a = true;
            t30 videoOptions = new t30(videoOptionsBuilder);
            try {
                // The native options wrap the videoOptions built just above, so those must exist
                // first.
                adManagerAdLoaderBuilder.O0(new uc0(4, false, -1, false, 1, new tb0(videoOptions), false, 0));
            } catch (RemoteException e) {
                gi0.e("Failed to specify native ad options", e);
            }
            try {
                // NativeAdLoaded here and AdListenerImpl below both receive this activity.
                adManagerAdLoaderBuilder.L(new ah0(new NativeAdLoaded(this)));
            } catch (RemoteException e) {
                gi0.e("Failed to add google native ad listener", e);
            }
            try {
                adManagerAdLoaderBuilder.L0(new u70(new AdListenerImpl(this)));
            } catch (RemoteException e) {
                gi0.e("Failed to set AdListener.", e);
            }
            // Builds the ad loader, falling back to an empty loader on failure.
            try {
                adLoader = new f30(this, adManagerAdLoaderBuilder.a(), c80.a);
            } catch (RemoteException e) {
                gi0.c("Failed to build AdLoader.", e);
                adLoader = new f30(this, new hb0(new ib0()), c80.a);
            }
            va0 builder1 = new va0();
            builder1.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            wa0 adRequest = new wa0(builder1);
            try {
                // Sends the built request through the loader; a RemoteException here goes to gi0.c
                // and onCreate still ends normally.
                adLoader.c.u1(adLoader.a.a(adLoader.b, adRequest));
            } catch (RemoteException e) {
                gi0.c("Failed to load ad.", e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls a() on the held native ad once and then clears the field, so a second onDestroy
        // would skip it.
        if (nativeAd != null) {
            nativeAd.a();
            nativeAd = null;
        }
    }

    /* color picker listener */
    @Override
    public void onColorSelected(int dialogId, int color) {
        // Only the color_button dialog is handled; results from any other dialog id are ignored.
        switch (dialogId) {
            case R.id.color_button:
                // Saved before repainting and broadcasting, so receivers of ACTION_UPDATE_BG_COLOR
                // already find the new value in preferences.
                Prefs.putInt(prefs, "BG_COLOR", color);
                colorButton.setColor(color);
                Broadcasts.send("ACTION_UPDATE_BG_COLOR", this);
                break;
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        // Runs on every slider change, so each step writes preferences and sends
        // ACTION_UPDATE_BG_BLUR; the saved value is what the slider restores next time.
        Prefs.putInt(prefs, "BACKGROUND_BLUR_VALUE", progress);
        Broadcasts.send("ACTION_UPDATE_BG_BLUR", this);
    }
}
