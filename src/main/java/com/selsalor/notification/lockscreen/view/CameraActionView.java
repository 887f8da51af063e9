/*
 * Shows an image button that opens either a user-chosen app or the camera's image-capture screen,
 * once it is wired to the notification service. The constructor loads the preferences and two fade
 * animations, then configureAction reads the RIGHT_BUTTON preference once and builds both the icon
 * and actionIntent. A tap plays the fade-out, then the fade-in, and launches the intent only when
 * the fade-in ends; a long press launches straight away. Launching goes through the object given
 * to setNotificationActionEvent, cast to MService, so until that setter runs, taps only animate.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;

import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.NotificationActionEvent;
import com.google.android.gms.compat.Prefs;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.widget.ImageViewClickAnimation;

public class CameraActionView extends ImageViewClickAnimation implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Receives launch requests; it stays null until setNotificationActionEvent is called, and both
     * click paths skip launching while it is null.
     */
    public NotificationActionEvent notificationActionEvent;
    public SharedPreferences preferences;
    public Animation fadeOutAnimation;
    public Animation fadeInAnimation;
    /**
     * After configureAction this is never null: every branch either assigns an intent or throws
     * into the catch, which assigns the camera intent.
     */
    public Intent actionIntent;
    
    public CameraActionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        preferences = AppConfig.INSTANCE.getPreferences();

        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);

        setOnClickListener(this);
        setOnLongClickListener(this);

        // Runs once here; a later change to RIGHT_BUTTON is not picked up unless configureAction
        // is called again.
        configureAction();
    }

    public void configureAction() {
        try {
            String rightButtonPkg = Prefs.getString(preferences, "RIGHT_BUTTON", "");

            if (TextUtils.isEmpty(rightButtonPkg)) {
                actionIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                setImageResource(R.drawable.action_camera);

                return;
            }

            // Stored value holds the package name at index 0 and an optional activity class at index 2, separated by "&&&"
            String[] rightButtonSplit = rightButtonPkg.split("&&&");

            // Replaces the camera drawable with an image Glide resolves from the "BMPACKAGENAME$"
            // key plus the package name.
            Glide.with(getContext()).load("BMPACKAGENAME$" + rightButtonSplit[0]).into(this);

            // split() drops trailing empty fields, so a value ending in an empty class field has
            // fewer than three entries and opens the package's launch activity.
            if (rightButtonSplit.length < 3 || rightButtonSplit[2] == null || rightButtonSplit[2].trim().equals("")) {
                // When the package has no launch activity this returns null, and the setFlags call
                // below throws, sending control to the catch and its camera fallback.
                actionIntent = getContext().getPackageManager().getLaunchIntentForPackage(rightButtonSplit[0]);
            } else {
                actionIntent = new Intent(Intent.ACTION_MAIN);
                actionIntent.setComponent(new ComponentName(rightButtonSplit[0], rightButtonSplit[2]));
            }

            // NEW_TASK is required because the intent is started outside an activity context;
            // CLEAR_TOP reuses an existing instance of the target activity by clearing those above
            // it.
            actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (Exception e) {
            actionIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            setImageResource(R.drawable.action_camera);

            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Listeners are reassigned on every tap, replacing the previous ones, and chain the two
        // animations so the launch waits for the full fade-out and then the fade-in.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                startAnimation(fadeInAnimation);
            }
        });

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                try {
                    if (notificationActionEvent != null && actionIntent != null) {
                        ((MService) notificationActionEvent).onLaunchPendingIntent(actionIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        startAnimation(fadeOutAnimation);
    }

    @Override
    public boolean onLongClick(View view) {
        try {
            if (notificationActionEvent != null && actionIntent != null) {
                ((MService) notificationActionEvent).onLaunchPendingIntent(actionIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The long press is handled, so releasing the finger does not run onClick and launch again.
        return true;
    }

    public void setNotificationActionEvent(NotificationActionEvent notificationActionEvent) {
        this.notificationActionEvent = notificationActionEvent;
    }
}
