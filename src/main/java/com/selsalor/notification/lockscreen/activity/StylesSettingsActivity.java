/*
 * Shows the lock screen's look settings. onCreate inflates the layout, collects its rows in
 * Binding and ties each row to a key in AppConfig's shared preferences. The rows are switches,
 * choice rows that store a format string or an int from the arrays above, and two colour rows. A
 * colour row opens a ColorPickerDialog tagged with a dialog id. The library returns that id to
 * onColorSelected, which stores the colour, repaints the swatch and sends the matching action.
 * Every clock row shares the action action_update_time_view_x.
 */
package com.selsalor.notification.lockscreen.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.BaseActivity;
import com.google.android.gms.compat.Broadcasts;
import com.google.android.gms.compat.Prefs;
import com.google.android.gms.compat.SettingRows;
import com.google.android.gms.compat.SettingsAds;
import com.google.android.gms.compat.StylesAdListener;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.customview.SettingsItem4;
import com.selsalor.notification.lockscreen.customview.SettingsItem5;
import com.selsalor.notification.lockscreen.customview.SettingsItem6;

/**
 * Look of the lock screen: theme X or 8, the notch status bar, the clock's formats, fonts, colour
 * and alignment, and the music panel's colour and blur.
 */
public class StylesSettingsActivity extends BaseActivity implements ColorPickerDialogListener {

    /**
     * Sent with each picker and tested in onColorSelected, these ids only need to differ from each
     * other.
     */
    public static final int DIALOG_TIME_COLOR = 1;
    public static final int DIALOG_MUSIC_COLOR = 2;

    /** Font ids as TimeView reads them: 0 ultralight, 1 light, 2 regular, 3 medium. */
    private static final int[] FONTS = {0, 1, 2, 3};
    /** Alignment as TimeView reads it: 0 centred, any other value left. */
    private static final int[] ALIGNMENTS = {0, 1};
    /**
     * Date-format patterns for the time line, with the colon quoted as literal text. HH is 24-hour
     * padded, hh is 12-hour padded, and H and h are unpadded. Example: at 9:05 in the evening they
     * give 21:05, 09:05, 21:05 and 9:05.
     */
    private static final String[] FIRST_LINE_FORMATS = {"HH':'mm", "hh':'mm", "H':'mm", "h':'mm"};
    /**
     * Date-line patterns: EEEE is the full weekday name, EEE the short one, MMMM the full month
     * name, MMM the short one, d the day without padding and yyyy the year. The quoted comma is
     * literal text.
     */
    private static final String[] SECOND_LINE_FORMATS =
            {"EEEE',' MMMM d", "EEE',' MMM d", "EEEE',' d MMMM", "d MMMM yyyy"};

    /**
     * The views of activity_styles_settings.
     */
    public static final class Binding {
        public final FrameLayout adContainer;
        public final SettingsItem4 themeX;
        public final SettingsItem4 supportNotch;
        public final SettingsItem5 firstLineFormat;
        public final SettingsItem5 secondLineFormat;
        public final SettingsItem5 firstLineFont;
        public final SettingsItem5 secondLineFont;
        public final SettingsItem6 timeColor;
        public final SettingsItem5 alignment;
        public final SettingsItem6 musicColor;
        public final SettingsItem4 musicBlur;

        Binding(Activity activity) {
            adContainer = activity.findViewById(R.id.ad_container);
            themeX = activity.findViewById(R.id.item_theme_x);
            supportNotch = activity.findViewById(R.id.item_support_notch);
            firstLineFormat = activity.findViewById(R.id.item_first_line_format);
            secondLineFormat = activity.findViewById(R.id.item_second_line_format);
            firstLineFont = activity.findViewById(R.id.item_first_line_font);
            secondLineFont = activity.findViewById(R.id.item_second_line_font);
            timeColor = activity.findViewById(R.id.item_time_color);
            alignment = activity.findViewById(R.id.item_alignment);
            musicColor = activity.findViewById(R.id.item_music_color);
            musicBlur = activity.findViewById(R.id.item_music_blur);
        }
    }

    private Binding binding;
    public SharedPreferences prefs;

    public Binding requireBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_styles_settings);
        binding = new Binding(this);
        prefs = AppConfig.getPreferences();

        // Theme X is passed true. The notch row gets null instead of an action name, the only row
        // here without one.
        SettingRows.bindSwitch(binding.themeX, prefs, "rb_theme_x", true, "update_notification_theme");
        SettingRows.bindSwitch(binding.supportNotch, prefs, "support_notch", false, null);
        // Each default passed is the first entry of its array, so an unset key matches the first
        // choice of its row.
        SettingRows.bindStringChoice(binding.firstLineFormat, prefs, "first_line_format", "HH':'mm",
                FIRST_LINE_FORMATS, "action_update_time_view_x");
        SettingRows.bindStringChoice(binding.secondLineFormat, prefs, "second_line_format", "EEEE',' MMMM d",
                SECOND_LINE_FORMATS, "action_update_time_view_x");
        // One array of labels serves both font rows and is passed next to FONTS, so its entries
        // line up by position with font ids 0 to 3.
        String[] fontNames = getResources().getStringArray(R.array.settings_font_names);
        SettingRows.bindIntChoice(binding.firstLineFont, prefs, "FIRST_LINE_FONT", 0,
                FONTS, fontNames, "action_update_time_view_x");
        // The second line's font defaults to 1, light, while the first line's defaults to 0,
        // ultralight.
        SettingRows.bindIntChoice(binding.secondLineFont, prefs, "SECOND_LINE_FONT", 1,
                FONTS, fontNames, "action_update_time_view_x");
        // Alignment defaults to 0, which is centred.
        SettingRows.bindIntChoice(binding.alignment, prefs, "ALIGNMENT", 0,
                ALIGNMENTS, getResources().getStringArray(R.array.settings_alignment_names), "action_update_time_view_x");
        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white. Each click rereads the
        // preference rather than the swatch, so the picker opens on the stored colour.
        binding.timeColor.setColor(Prefs.getInt(prefs, "COLOR_TIME", -1));
        binding.timeColor.setOnClickListener(v -> pickColor(DIALOG_TIME_COLOR, Prefs.getInt(prefs, "COLOR_TIME", -1)));
        // As an ARGB int, 0x71000000 has alpha 0x71 (113 of 255) and zero colour channels, which
        // makes it a translucent black. The picker's alpha slider lets a chosen colour keep
        // transparency too.
        binding.musicColor.setColor(Prefs.getInt(prefs, "BG_COLOR_MUSIC", 0x71000000));
        binding.musicColor.setOnClickListener(v -> pickColor(DIALOG_MUSIC_COLOR, Prefs.getInt(prefs, "BG_COLOR_MUSIC", 0x71000000)));
        // Blur is passed true as its default.
        SettingRows.bindSwitch(binding.musicBlur, prefs, "sb_music_blur", true, "ACTION_UPDATE_BLUR_EFFECT");

        SettingsAds.loadBanner(this, binding.adContainer, new StylesAdListener(this));
    }

    /**
     * The dialog id travels with the dialog and comes back to onColorSelected, which is how both
     * colour rows share this activity as their one listener.
     */
    private void pickColor(int dialogId, int color) {
        ColorPickerDialog.newBuilder()
                .setDialogId(dialogId)
                .setColor(color)
                .setShowAlphaSlider(true)
                .show(this);
    }

    /**
     * The colour picked for the clock or for the music panel is stored and broadcast.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        // Each branch stores the colour before sending its action, so the new value is already in
        // the preferences when the action goes out. Any id other than the two constants is
        // ignored.
        if (dialogId == DIALOG_TIME_COLOR) {
            Prefs.putInt(prefs, "COLOR_TIME", color);
            binding.timeColor.setColor(color);
            Broadcasts.send("action_update_time_view_x", this);
        } else if (dialogId == DIALOG_MUSIC_COLOR) {
            Prefs.putInt(prefs, "BG_COLOR_MUSIC", color);
            binding.musicColor.setColor(color);
            Broadcasts.send("ACTION_UPDATE_BG_MUSIC_COLOR", this);
        }
    }

    /**
     * Closing the picker without a choice leaves the stored colour and the swatch unchanged, so
     * there is nothing to do.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }
}
