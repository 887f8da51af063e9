/*
 * Runs the background picker. A click opens the system content picker for images, and the chosen
 * Uri is passed on as a string to ImageDetailActivity. The launcher is registered in the
 * constructor, so the object must be built while the activity is being created; registering after
 * the activity has started throws an IllegalStateException.
 */
package com.google.android.gms.compat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;
import com.selsalor.notification.lockscreen.wallpaper.detail.view.ImageDetailActivity;

/**
 * "Select background": lets the user pick an image, then previews it in ImageDetailActivity
 * (type 1, data = the image's Uri), where it can be set as the lock screen background. Made in the
 * activity's onCreate, so the picker is registered before the activity starts.
 */
public class ShowAdClick implements View.OnClickListener {
    public final BackgroundSettingsActivity activity;
    public final ActivityResultLauncher<String> picker;

    public ShowAdClick(BackgroundSettingsActivity activity) {
        this.activity = activity;
        this.picker = activity.registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);
    }

    @Override
    public void onClick(View v) {
        picker.launch("image/*");
    }

    /** A cancelled pick gives null and opens nothing. */
    public void onImagePicked(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(activity, ImageDetailActivity.class);
        intent.putExtra("type", 1);
        // The Uri travels in its string form under the "data" extra.
        intent.putExtra("data", uri.toString());
        activity.startActivity(intent);
    }
}
