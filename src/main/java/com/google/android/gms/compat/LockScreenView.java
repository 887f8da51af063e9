/*
 * Root lock screen layout that inflates one of two layouts, wires its notification, media,
 * passcode, flash, camera and swipe child views, and styles its backgrounds from shared
 * preferences. Background images load on an io thread and are applied on the main thread. Every
 * such subscription is held in disposables, which is cleared when the view leaves its window. The
 * owner hands listeners to the child views through the set methods after construction.
 * animatePassCodeVisibility shows or hides the passcode screen, and applyMusicBlur sets the music
 * panel's blur from the current background.
 */
package com.google.android.gms.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.view.CameraActionView;
import com.selsalor.notification.lockscreen.view.FlashActionView;
import com.selsalor.notification.lockscreen.view.MediaPlayerView;
import com.selsalor.notification.lockscreen.view.NotificationBarView;
import com.selsalor.notification.lockscreen.view.PassCodeScreen;
import com.selsalor.notification.lockscreen.view.SwipeButton;
import com.selsalor.notification.lockscreen.view.TimeView;
import com.selsalor.notification.lockscreen.widget.CustomizeScrollView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class LockScreenView extends ConstraintLayout implements View.OnTouchListener {

  public NotificationContainerView notificationView;
  public MediaPlayerView musicPlayerView;
  public FlashActionView flashActionView;
  public CameraActionView cameraActionView;
  public PassCodeScreen passCodeScreen;
  public AppCompatImageView passCodeBackground;
  public AppCompatImageView lockScreenBackground;
  public NotificationBarView notificationBarView;
  /**
   * Overwritten from BACKGROUND_BLUR_VALUE in applyBackgroundType, with the same default of 15.
   */
  public int blurRadius = 15;
  public int unlockAttempts = 0;
  public boolean passCodeVisible = false;
  /**
   * Read from sb_swipe_all in the constructor, default false.
   */
  public boolean swipeAllEnabled = false;
  public SwipeViewActionListener swipeViewListener;
  /**
   * animatePassCodeVisibility casts this to MService, so any non-null listener set here must be an
   * MService or hiding the passcode screen throws ClassCastException.
   */
  public RemoveServiceListener removeServiceListener;
  public TimeView timeView;
  public TranslateAnimation slideInAnimation;
  public TranslateAnimation slideOutAnimation;
  public SwipeButton swipeButton;
  /**
   * The layout's container of the clock, notifications and bottom bar, which MService bounces.
   */
  public View contentView;
  public TextView swipeHintText;
  /**
   * clear() disposes the current loads but leaves the container usable, so a view that is attached
   * again can still add new loads.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();
  public SharedPreferences preferences;

  @Override public void onDetachedFromWindow() {
    // Drops pending background loads so their results are not delivered to a detached view.
    disposables.clear();
    super.onDetachedFromWindow();
  }

  /**
   * BackgroundLoader runs on an io thread and BackgroundConsumer gets the result on the main
   * thread; errors are printed, then passed to Functions.ERROR_CONSUMER.
   */
  public void loadBackground(String path, boolean blur) {
    disposables.add(Single.fromCallable(new BackgroundLoader(this, path, blur))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(Throwable::printStackTrace)
        .subscribe(new BackgroundConsumer(this), Functions.ERROR_CONSUMER));
  }

  public LockScreenView(Context context) {
    super(context);
    // Any Throwable from this cleanup is ignored and construction continues.
    try {
      removeAllViews();
      if (getParent() != null) {
        ((ViewGroup) getParent()).removeView(this);
      }
    } catch (Throwable throwable) {
      // ignored
    }
    preferences = AppConfig.getPreferences();
    // rb_theme_x, default true, selects lock_screen_view_x; otherwise lock_screen_view_8 is
    // inflated. Every findViewById below depends on this inflation having run.
    if (Prefs.getBoolean(preferences, "rb_theme_x", true)) {
      LayoutInflater.from(getContext()).inflate(R.layout.lock_screen_view_x, this, true);
    } else {
      LayoutInflater.from(getContext()).inflate(R.layout.lock_screen_view_8, this, true);
    }

    // One animator instance is shared by the flash and camera action views.
    final ActionViewAnimator customAnimator = new ActionViewAnimator();

    CustomizeScrollView scrollView = findViewById(R.id.customScroll);
    notificationView = findViewById(R.id.ios_notification);
    passCodeBackground =findViewById(R.id.pass_code_background);
    passCodeScreen = findViewById(R.id.pass_code_screen);
    musicPlayerView = findViewById(R.id.music_layout);
    lockScreenBackground = findViewById(R.id.lock_screen_background);
    swipeHintText = findViewById(R.id.tv_swipe_to_open);
    timeView = findViewById(R.id.time_view);
    swipeButton = findViewById(R.id.swipe_button);
    notificationBarView = findViewById(R.id.notification_bar);
    contentView = findViewById(R.id.lock_screen_content);
    flashActionView = findViewById(R.id.lock_flash_action);
    flashActionView.setOnTouchListener(this);
    flashActionView.setCustomAnimator(customAnimator);
    cameraActionView = findViewById(R.id.lock_camera_action);
    cameraActionView.setOnTouchListener(this);
    cameraActionView.setCustomAnimator(customAnimator);
    // Runs after both background views are found, because it writes to them directly for type 4.
    applyBackgroundType();
    updateSwipeText();
    swipeAllEnabled = Prefs.getBoolean(preferences, "sb_swipe_all", false);

    scrollView.setOnOverScrollListener(new OverScrollHandler(this));

    // Runs last: type 4 has already set its drawable synchronously, while the other types deliver
    // theirs later through the main-thread scheduler, so the drawable captured here can predate
    // them.
    applyMusicBlur();
  }

  /**
   * Camera and flash views are used without a null check, so both must exist in the inflated
   * layout; the notification view may be missing.
   */
  public void setItemNotificationListener(NotificationActionEvent listener) {
    cameraActionView.setNotificationActionEvent(listener);
    flashActionView.setNotificationActionEvent(listener);
    if(notificationView != null)
      notificationView.setNotificationActionEvent(listener);
  }

  public void setOnRemoveServiceEvent(RemoveServiceListener listener) {
    this.removeServiceListener = listener;
  }

  public void setPassCodeEventListener(PassCodeEventListener listener) {
     passCodeScreen.setmPassCodeEventListener(listener);
  }
  @SuppressLint("ClickableViewAccessibility")
  public void setSwipeViewActionEvent(SwipeViewActionListener listener) {
    SwipeTouchListener touchListener = new SwipeTouchListener();
    touchListener.listener = listener;
    swipeButton.setOnTouchListener(touchListener);
    swipeViewListener = listener;
  }

  /**
   * The toggle follows the current visibility, not show: a hidden screen is always shown, and a
   * visible one always plays its exit animation. show only decides whether the screen starts
   * raised by a fifth of the measured height, e.g. -400 for a height of 2000.
   */
  public final void animatePassCodeVisibility(boolean show) {
    if (passCodeScreen == null || passCodeBackground == null) {
      return;
    }
    if (passCodeScreen.getVisibility() != VISIBLE) {
      if (show) {
        passCodeScreen.setTranslationY(-getMeasuredHeight() / 5f);
      }
      passCodeScreen.setVisibility(VISIBLE);
      passCodeBackground.animate()
          .alpha(1.0f)
          .setDuration(368)
          .setInterpolator(new AccelerateInterpolator())
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              // Pins the final alpha at 1 once the 368 ms fade ends.
              passCodeBackground.setAlpha(1.0f);
              super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
              // Forces the fade to start from fully transparent even if the background was already
              // opaque.
              passCodeBackground.setAlpha(0.0f);
              super.onAnimationStart(animation);
            }
          })
          .start();
    } else {
      if (passCodeScreen.getVisibility() == VISIBLE) {
        passCodeScreen.startAnimation(passCodeScreen.exitAnimation);
        if (removeServiceListener != null) {
          MService service = (MService) removeServiceListener;
          // Clears the service's pendingIntent whenever the passcode screen is dismissed this way.
          service.pendingIntent = null;
        }
      }
    }
  }

  /**
   * Returning false leaves the event unconsumed, so the flash and camera views still run their own
   * touch handling.
   */
  @Override public boolean onTouch(View v, MotionEvent event) {
    return false;
  }

  public void setBackgroundVisible(boolean visible) {
    if (passCodeBackground != null)  {
      if (visible) {
        passCodeBackground.setVisibility(VISIBLE);
      } else {
        // GONE rather than INVISIBLE, so the hidden background takes no layout space.
        passCodeBackground.setVisibility(GONE);
      }
    }
  }

  public void applyBackgroundType() {
    // Types 0 to 4 each have a branch; any other value leaves the backgrounds as they are.
    final int type = Prefs.getInt(preferences,  "BACKGROUND_TYPE", 0);
    blurRadius = Prefs.getInt(preferences, "BACKGROUND_BLUR_VALUE", 15);
    final String path = Prefs.getString(preferences, "control_background_path", "");
    switch (type) {
      case 4: //color
        int color = Prefs.getInt(preferences,  "BG_COLOR", 0xff3f51b5);
        final GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        // Clears any earlier bitmap, then sets one GradientDrawable instance on both image views.
        lockScreenBackground.setImageBitmap(null);
        passCodeBackground.setImageBitmap(null);
        lockScreenBackground.setImageDrawable(bg);
        passCodeBackground.setImageDrawable(bg);
        break;
      case 3:
        loadBackground(path, true);
        break;
      case 2:
        // loaded plain first, then blurred
        loadBackground(path, false);
        // The two loads run as separate io subscriptions, so their results may reach the main
        // thread in either order.
        loadBackground(path, true);
        break;
      case 1:
        // Type 1 takes its source from BackgroundSourceLoader instead of the stored path.
        disposables.add(Single.fromCallable(new BackgroundSourceLoader(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(Throwable::printStackTrace)
            .subscribe(new BackgroundSourceConsumer(this), Functions.ERROR_CONSUMER));
        break;
      case 0:
        // Loads with an empty path and no blur, ignoring the stored path.
        loadBackground("", false);
        break;
    }
  }

  public void applyMusicBlur() {
    // sb_music_blur defaults to true; only then is the music panel's controller replaced, with the
    // old one destroyed first.
    boolean blur = Prefs.getBoolean(preferences, "sb_music_blur", true);
    if (blur) {
      // replace the music panel's blur controller with one that blurs the lock screen background
      BlurHostLayout host = musicPlayerView;
      // The new controller uses this view as its root and the lock screen background's current
      // drawable as its source, with a fixed radius of 20.
      BlurViewController controller = new BlurViewController(host, this, host.overlayColor);
      host.blurController.destroy();
      host.blurController = controller;
      controller.sourceDrawable = lockScreenBackground.getDrawable();
      controller.blurAlgorithm = new DefaultBlurAlgorithm(getContext());
      controller.blurRadius = 20.0f;
      controller.setAutoUpdate(true);
    }
    // Applied in both cases, so turning the preference off disables whatever controller the panel
    // has.
    musicPlayerView.blurController.setBlurEnabled(blur);
    MediaPlayerView view = musicPlayerView;
    try {
      // BG_COLOR_MUSIC is read straight from the preferences, not through Prefs, and is used as
      // the overlay color when blurring or as the fill color otherwise.
      int color = AppConfig.getPreferences().getInt("BG_COLOR_MUSIC", 0x71000000);
      view.setBackgroundResource(R.drawable.music_background);
      if (blur) {
        view.overlayColor = color;
        view.blurController.setOverlayColor(color);
        view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        view.setClipToOutline(true);
      } else {
        // Assumes music_background is a GradientDrawable; anything else throws ClassCastException,
        // which the catch below prints. mutate() stops this instance sharing state with other
        // drawables from the same resource before it is recolored.
        GradientDrawable background = (GradientDrawable) view.getBackground();
        background.mutate();
        background.setColor(color);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setMusicViewVisible(boolean visible) {
    if (musicPlayerView != null) {
      musicPlayerView.setCanShowMusicView(visible);
    }
  }

  /**
   * code must be non-null; its length sets the number of passcode items, e.g. "1234" gives 4.
   */
  public void setPassCode(String code) {
    passCodeScreen.setPassCodeSaved(code);
    passCodeScreen.setPassCodeItem(code.length());
  }

  public void updateSwipeText() {
    if (swipeHintText != null) {
      // Uses the custom text in db_edit_slide_theme_x when present, falling back to the
      // swipe_up_to_open string.
      swipeHintText.setText(
          Prefs.getString(preferences, "db_edit_slide_theme_x", getContext().getString(R.string.swipe_up_to_open)));

    }
  }
}
