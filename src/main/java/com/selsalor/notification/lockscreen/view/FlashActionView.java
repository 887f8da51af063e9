/*
 * Shows an image button that either toggles the camera torch or, when the LEFT_BUTTON preference
 * names an app, launches that app through the notification service. configureAction runs once from
 * the constructor: with no usable app it clears actionIntent and creates FlashHelper on API 23 and
 * above or LegacyFlashHelper below, seeding flashOn from the helper's torchOn. On a tap, a set
 * actionIntent is launched; otherwise the view checks the camera permission, flips flashOn, starts
 * the matching on or off task on the thread-pool executor and swaps the icon between two fades.
 * Without the permission it opens RequestPermissionActivity instead.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;

import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.FlashHelper;
import com.google.android.gms.compat.LegacyFlashHelper;
import com.google.android.gms.compat.NotificationActionEvent;
import com.google.android.gms.compat.Prefs;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.activity.RequestPermissionActivity;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.widget.ImageViewClickAnimation;

public class FlashActionView extends ImageViewClickAnimation implements View.OnClickListener {

    public NotificationActionEvent notificationActionEvent;
    public LegacyFlashHelper legacyFlashHelper;
    public SharedPreferences preferences;
    public FlashHelper flashHelper;
    public Animation fadeInAnimation;
    public Animation flashToggleAnimation;
    /**
     * Null means torch mode; onClick uses it to choose between launching an app and toggling the
     * torch.
     */
    public Intent actionIntent;
    public Context context;
    /**
     * Tracks the torch state as this view sees it; it is seeded from the helper's torchOn and
     * flipped on each permitted tap before the task starts, so it drives both the task choice and
     * the icon.
     */
    public boolean flashOn = false;

    public FlashActionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        preferences = AppConfig.INSTANCE.getPreferences();

        // Both come from the same fade_in resource, but separate instances let the first one's end
        // listener start the second.
        fadeInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);
        flashToggleAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);

        setOnClickListener(this);

        configureAction();
    }

    public void configureAction() {
        try {
            String leftButtonPkg = Prefs.getString(preferences, "LEFT_BUTTON", "");

            if (TextUtils.isEmpty(leftButtonPkg)) {
                actionIntent = null;

                if (Build.VERSION.SDK_INT >= 23) {
                    flashHelper = new FlashHelper(context);
                    flashOn = flashHelper.torchOn;
                } else {
                    legacyFlashHelper = new LegacyFlashHelper();
                    flashOn = legacyFlashHelper.torchOn;
                }

                return;
            }

            // Stored value holds the package name at index 0 and an optional activity class at index 2, separated by "&&&"
            String[] leftButtonSplit = leftButtonPkg.split("&&&");

            Glide.with(getContext()).load("BMPACKAGENAME$" + leftButtonSplit[0]).into(this);

            // split() drops trailing empty fields, so an empty class field at the end leaves fewer
            // than three entries and opens the package's launch activity.
            if (leftButtonSplit.length < 3 || leftButtonSplit[2] == null || leftButtonSplit[2].trim().equals("")) {
                // If the package has no launch activity this returns null and setFlags below
                // throws, so the catch switches the view to torch mode even though Glide has
                // already started loading the app image.
                actionIntent = getContext().getPackageManager().getLaunchIntentForPackage(leftButtonSplit[0]);
            } else {
                actionIntent = new Intent(Intent.ACTION_MAIN);
                actionIntent.setComponent(new ComponentName(leftButtonSplit[0], leftButtonSplit[2]));
            }

            actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (Exception e) {
            actionIntent = null;

            if (Build.VERSION.SDK_INT >= 23) {
                flashHelper = new FlashHelper(context);
                flashOn = flashHelper.torchOn;
            } else {
                legacyFlashHelper = new LegacyFlashHelper();
                flashOn = legacyFlashHelper.torchOn;
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // An app target takes priority: the tap launches it and never touches the torch.
            if (actionIntent != null) {
                try {
                    if (notificationActionEvent != null) {
                        ((MService) notificationActionEvent).onLaunchPendingIntent(actionIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }

            // Stays null when the camera permission is denied on API 23 and above; below API 23
            // permissions are granted at install, so it is set unconditionally.
            Integer permissionGrant = null;

            if (Build.VERSION.SDK_INT >= 23) {
                if (context.checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    permissionGrant = PackageManager.PERMISSION_GRANTED;
                }
            } else {
                permissionGrant = PackageManager.PERMISSION_GRANTED;
            }

            if (permissionGrant != null) {
                // Returning here, before flashOn is flipped, leaves the stored torch state
                // unchanged on devices without a camera.
                if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    return;
                }

                flashOn = !flashOn;

                if (Build.VERSION.SDK_INT >= 23) {
                    if (flashHelper != null) {
                        if (flashOn) {
                            // The on and off tasks run on AsyncTask's thread pool, so camera work
                            // stays off the main thread and a tap does not wait for the torch.
                            new FlashHelper.TorchOnTask(flashHelper).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            new FlashHelper.TorchOffTask(flashHelper).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                } else if (legacyFlashHelper != null) {
                    if (flashOn) {
                        // The legacy helper's torchOn is set before its task starts so that it
                        // matches flashOn.
                        legacyFlashHelper.torchOn = true;
                        new LegacyFlashHelper.TorchOnTask(legacyFlashHelper).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        legacyFlashHelper.torchOn = false;
                        new LegacyFlashHelper.TorchOffTask(legacyFlashHelper).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                flashToggleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            // The icon is swapped only after the first fade ends and reads flashOn
                            // at that moment, so a second tap during the fade shows the latest
                            // state.
                            setImageResource(flashOn ? R.drawable.action_flash_on : R.drawable.action_flash);
                            startAnimation(fadeInAnimation);
                        }
                    });

                // An empty listener replaces any earlier one on fadeInAnimation, so its end does
                // nothing further.
                fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {

                        }
                    });

                startAnimation(flashToggleAnimation);

                return;
            }

            // Without the permission the torch is not toggled, and the user must tap again after
            // granting it. NEW_TASK is needed because the stored context need not be an activity,
            // and SINGLE_TOP avoids a second copy when that activity is already on top.
            Intent requestCameraPermissionIntent = new Intent(context, RequestPermissionActivity.class);
            requestCameraPermissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            requestCameraPermissionIntent.setAction("INTENT_EXTRA_GRANT_CAMERA_PERMISSION");

            context.startActivity(requestCameraPermissionIntent);
        }
    }

    public void setNotificationActionEvent(NotificationActionEvent notificationActionEvent) {
        this.notificationActionEvent = notificationActionEvent;
    }
}
