/*
 * Drives the full-screen image preview. onCreate hands the intent to a WallpaperPresenter, returns
 * early if the activity is finishing by then, and otherwise starts the presenter. The presenter
 * calls back setupViews, showLoading and hideLoading through WallpaperView. setupViews fills an
 * ImagePagerAdapter with either the one picked image or the presenter's list, then jumps to the
 * requested page. setBackground decodes a picked image on an io thread and passes the bitmap to
 * the presenter, or hands it a list page's drawable instead. An interstitial is requested unless
 * ads are off, and it is shown on Set when interstitialAd has been set.
 */
package com.selsalor.notification.lockscreen.wallpaper.detail.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.compat.AdState;
import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.Broadcasts;
import com.google.android.gms.compat.ImageDetailAnimListener;
import com.google.android.gms.compat.ImagePagerAdapter;
import com.google.android.gms.compat.InterstitialAd;
import com.google.android.gms.compat.InterstitialLoadCallback;
import com.google.android.gms.compat.OnImageClickListener;
import com.google.android.gms.compat.Wallpaper;
import com.google.android.gms.compat.WallpaperPresenter;
import com.google.android.gms.compat.WallpaperView;
import com.google.android.gms.compat.g30;
import com.lockscreen.notification.os15.R;

import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Full-screen preview of a background image (intent "type" 1, "data" = its Uri) or of a wallpaper
 * list (type 0). "Set" writes the shown image under filesDir/BackgroundImg, which then becomes the
 * lock screen's background; a tap on the image hides or shows the header and footer.
 */
public class ImageDetailActivity extends AppCompatActivity implements WallpaperView, OnImageClickListener {
    /** Google's sample interstitial unit, as the other ad units of the app. */
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    /** True while the header and footer are shown. */
    public boolean animFlag = true;
    public Binding binding;
    public InterstitialAd interstitialAd;
    public WallpaperPresenter presenter;
    public ImagePagerAdapter adapter;
    /**
     * Holds the image-decode subscription; it is disposed in onDestroy together with the
     * presenter's own disposables.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        binding = new Binding(this);
        presenter = new WallpaperPresenter(this, this);
        presenter.readIntent(getIntent());
        // Without this return, start and the ad request would run for a screen that is already
        // closing.
        if (isFinishing()) {
            return;
        }
        presenter.start();
        // The ad request needs both conditions: ads are not turned off in the preferences, and
        // AdState does not ask to skip them.
        if (!Broadcasts.isAdFree(AppConfig.getPreferences()) && !AdState.INSTANCE.shouldSkipAds()) {
            InterstitialAd.load(this, INTERSTITIAL_AD_UNIT_ID, new g30(new g30.a()), new InterstitialLoadCallback(this));
        }
    }

    @Override
    public void setupViews() {
        adapter = new ImagePagerAdapter(this, this);
        // A picked image becomes a one-page list built from its Uri string.
        if (presenter.isSelected()) {
            adapter.items.add(new Wallpaper(presenter.getImageUri2().toString()));
        } else {
            adapter.items.addAll(presenter.getAppList());
        }
        binding.viewPager.setAdapter(adapter);
        // The requested page is applied only when it is within the adapter's range; null, negative
        // or too large values leave the pager on page 0. Example: with 5 items, 4 is used and 5 is
        // ignored. false makes it jump there without animation.
        Integer position = presenter.getCount();
        if (position != null && position >= 0 && position < adapter.items.size()) {
            binding.viewPager.setCurrentItem(position, false);
        }
        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnSet.setOnClickListener(v -> setBackground());
    }

    /**
     * Shows the interstitial, if one is loaded, and saves the shown image as the background: the
     * picked image read from its Uri, or a list page's loaded picture.
     */
    public void setBackground() {
        // The ad is shown before the save starts and does not wait for it; a null field skips the
        // ad.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
        if (presenter.isSelected()) {
            Uri uri = presenter.getImageUri2();
            // The loading panel shows before decoding. This code hides it only on error and leaves
            // the success case to the presenter's save.
            showLoading(getString(R.string.settings_background_set_background));
            // The decode runs on an io thread and the bitmap comes back on the main thread before
            // saveImage. The subscription sits in disposables, so destroying the activity stops
            // one still pending.
            disposables.add(Single.fromCallable(() -> decodeImage(uri))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> presenter.saveImage(bitmap, WallpaperPresenter.IMAGE_NAME), error -> {
                        error.printStackTrace();
                        hideLoading();
                    }));
        } else {
            // findViewWithTag compares the tag with equals against the boxed current position. If
            // no page matches, or its image has no drawable, nothing is set.
            View page = binding.viewPager.findViewWithTag(binding.viewPager.getCurrentItem());
            ImageView image = page == null ? null : page.findViewById(R.id.iip_image);
            if (image != null && image.getDrawable() != null) {
                presenter.setIcon(image.getDrawable());
            }
        }
    }

    /** Reads the image at uri, halved while it stays at least the screen's size. */
    public Bitmap decodeImage(Uri uri) throws IOException {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Two passes: this one fills only outWidth and outHeight without allocating pixels, and
        // the second decodes at the chosen inSampleSize.
        options.inJustDecodeBounds = true;
        // The stream is opened again for each pass, because the bounds pass consumes it.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // The size doubles while the next halving still covers the screen in both directions.
        // Example: a 3000x4000 image on a 1080x1920 screen: at 1, 1500 ≥ 1080 and 2000 ≥ 1920, so
        // it becomes 2; at 2, 750 < 1080 stops it, giving 1500x2000. If the bounds pass cannot
        // read the image, the sizes stay -1, the loop never runs and the null check below throws.
        while (options.outWidth / (options.inSampleSize * 2) >= metrics.widthPixels
                && options.outHeight / (options.inSampleSize * 2) >= metrics.heightPixels) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("Cannot read an image from " + uri);
            }
            return bitmap;
        }
    }

    /** Fades the header and footer out, or back in; ImageDetailAnimListener ends each fade. */
    @Override
    public void onImageClick(int position) {
        // animFlag true means the bars are shown, so a tap fades them to alpha 0, and false fades
        // them back to 1. When showing, the views are made visible first, because a fade-in on a
        // hidden view would not be seen.
        float alpha = animFlag ? 0f : 1f;
        if (!animFlag) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.VISIBLE);
        }
        // Only the header's animation carries the listener. The footer's is set to null so that a
        // listener left on its reused animator does not fire as well.
        binding.footerLayout.animate().alpha(alpha).setDuration(200).setListener(null);
        binding.headerLayout.animate().alpha(alpha).setDuration(200).setListener(new ImageDetailAnimListener(this));
    }

    @Override
    public void showLoading(String message) {
        binding.loadingText.setText(message);
        binding.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Both the activity's disposables and the presenter's are disposed, so no decode or save
        // result is delivered after destruction.
        super.onDestroy();
        disposables.dispose();
        presenter.getDisposables().dispose();
    }

    /** The views of activity_image_detail. */
    public static class Binding {
        public final ViewPager viewPager;
        public final View headerLayout;
        public final View footerLayout;
        public final TextView btnBack;
        public final TextView btnSet;
        public final View loadingLayout;
        public final TextView loadingText;

        public Binding(Activity activity) {
            viewPager = activity.findViewById(R.id.view_pager);
            headerLayout = activity.findViewById(R.id.header_layout);
            footerLayout = activity.findViewById(R.id.footer_layout);
            btnBack = activity.findViewById(R.id.btn_back);
            btnSet = activity.findViewById(R.id.btn_set);
            loadingLayout = activity.findViewById(R.id.loading_layout);
            loadingText = activity.findViewById(R.id.loading_text);
        }
    }
}
