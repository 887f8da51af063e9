/*
 * Robolectric tests of BackgroundSettingsActivity and the image preview it opens. Each test drives
 * a control and then checks up to three results: the value stored in the preferences from
 * AppConfig, the broadcast found by lastBroadcast, and, where it applies, the rows shown or the
 * activity reached next. The tests read the same preferences the activity writes. open() drains
 * the main looper so work posted during setup is done before any check.
 */
package com.selsalor.notification.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.compat.AppConfig;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;
import com.selsalor.notification.lockscreen.wallpaper.detail.view.ImageDetailActivity;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class BackgroundSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final RxInPlace rx = new RxInPlace();

    private static SharedPreferences prefs() {
        return AppConfig.getPreferences();
    }

    private BackgroundSettingsActivity open() {
        BackgroundSettingsActivity activity = Robolectric.buildActivity(BackgroundSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The last app broadcast with this action, or null. */
    private Intent lastBroadcast(String action) {
        // Robolectric records broadcasts in send order, so walking back from the end finds the
        // most recent match. Returning null lets assertNotNull fail when none was sent.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void eachRadioChoiceStoresItsTypeShowsItsRowsAndTellsTheLockScreen() {
        BackgroundSettingsActivity activity = open();
        int[] buttons = {R.id.rd_1, R.id.rd_2, R.id.rd_3, R.id.rd_0};
        // types pairs with buttons by index: rd_1 stores 1, rd_2 stores 2, rd_3 stores 4 and rd_0
        // stores 0.
        int[] types = {1, 2, 4, 0};
        for (int i = 0; i < buttons.length; i++) {
            // Clearing first means lastBroadcast can only find a broadcast sent by this click.
            shadowOf(app).clearBroadcastIntents();
            activity.findViewById(buttons[i]).performClick();
            assertEquals(types[i], prefs().getInt("BACKGROUND_TYPE", -1));
            assertNotNull(lastBroadcast("ACTION_UPDATE_BG_TYPE"));
            // Each type shows its own rows: blur for all types but 4, the image picker only for 2,
            // and the colour button only for 4. For example, rd_3 (type 4) hides the blur row and
            // shows the colour button.
            assertEquals(types[i] == 4 ? View.GONE : View.VISIBLE, activity.findViewById(R.id.seek_blur_root).getVisibility());
            assertEquals(types[i] == 2 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.select_background).getVisibility());
            assertEquals(types[i] == 4 ? View.VISIBLE : View.GONE, activity.colorButton.getVisibility());
        }
    }

    @Test
    public void movingTheBlurBarStoresTheValueAndTellsTheLockScreen() {
        BackgroundSettingsActivity activity = open();
        IndicatorSeekBar bar = activity.findViewById(R.id.seek_bar_blur);
        // 15 is what the bar shows when no blur value is stored.
        assertEquals(15, bar.getProgress());
        // Setting the progress from code is enough for the activity to store the value and
        // broadcast it; no touch is needed.
        bar.setProgress(32);
        assertEquals(32, prefs().getInt("BACKGROUND_BLUR_VALUE", -1));
        assertNotNull(lastBroadcast("ACTION_UPDATE_BG_BLUR"));
    }

    @Test
    public void theColourRowOpensThePickerOnTheStoredColourAndStoresTheChoice() {
        // commit writes synchronously, so the activity reads this colour when it is built.
        prefs().edit().putInt("BG_COLOR", 0xFF112233).commit();
        BackgroundSettingsActivity activity = open();
        activity.colorButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        assertNotNull(dialog);
        // The dialog's arguments carry the id of the button that opened it and the stored colour
        // to start from.
        assertEquals(R.id.color_button, dialog.requireArguments().getInt("id"));
        assertEquals(0xFF112233, dialog.requireArguments().getInt("color"));

        // Calls the activity's selection callback directly, as a choice in the dialog would.
        activity.onColorSelected(R.id.color_button, 0xFF00FF00);
        assertEquals(0xFF00FF00, prefs().getInt("BG_COLOR", 0));
        assertNotNull(lastBroadcast("ACTION_UPDATE_BG_COLOR"));
    }

    @Test
    public void aPickedImageIsPreviewedAndSettingItSavesItStoresItsPathAndTellsTheLockScreen() throws Exception {
        // A real 40 by 60 PNG file, so the pick result points at something decodable.
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF0000);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BackgroundSettingsActivity settings = open();
        settings.findViewById(R.id.select_background).performClick();
        // The picker request is only recorded; receiveResult then answers it with the file's Uri,
        // as a chosen image would.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent preview = shadowOf(settings).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("type", -1));

        ImageDetailActivity activity = Robolectric.buildActivity(ImageDetailActivity.class, preview).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_set).performClick();
        // Runs the work posted by the set button before the file and the preference are checked.
        shadowOf(Looper.getMainLooper()).idle();

        File saved = new File(app.getFilesDir(), "BackgroundImg/background.png");
        assertTrue(saved.length() > 0);
        assertEquals(saved.getPath(), prefs().getString("control_background_path", ""));
        assertNotNull(lastBroadcast("ACTION_UPDATE_BACKGROUND_PATH"));
        // After setting the image, the preview closes itself.
        assertTrue(activity.isFinishing());
    }
}
