/*
 * Onboarding screen that asks for notification access, camera and phone-state permission through
 * three switches, checks storage permission on every resume, and gates the Done button. Every Rx
 * subscription (permission requests and the Done timer) goes into one CompositeDisposable that
 * onDestroy disposes. Like the passcode settings screen, it loads a native ad, and it also
 * requests an app-open ad under its own AdState check. In onCreate, window styling runs before
 * setContentView, and prefs is assigned before the app-open check reads it.
 */
package com.selsalor.notification.lockscreen.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.compat.a90;
import com.google.android.gms.compat.ah0;
import com.google.android.gms.compat.AdInitializer;
import com.google.android.gms.compat.AdState;
import com.google.android.gms.compat.DoneClick;
import com.google.android.gms.compat.AppOpenAdLoaded;
import com.google.android.gms.compat.Permissions;
import com.google.android.gms.compat.c80;
import com.google.android.gms.compat.EnableDoneAction;
import com.google.android.gms.compat.RequestNativeAdLoaded;
import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.f30;
import com.google.android.gms.compat.StoragePermissionResult;
import com.google.android.gms.compat.g30;
import com.google.android.gms.compat.Broadcasts;
import com.google.android.gms.compat.gi0;
import com.google.android.gms.compat.hb0;
import com.gun0912.tedpermission.rx2.TedPermission;
import com.google.android.gms.compat.ib0;
import io.reactivex.Completable;
import com.google.android.gms.compat.m0;
import com.google.android.gms.compat.n40;
import com.google.android.gms.compat.o90;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.android.gms.compat.t30;
import com.google.android.gms.compat.t50;
import com.google.android.gms.compat.t80;
import com.google.android.gms.compat.tb0;
import com.google.android.gms.compat.u70;
import com.google.android.gms.compat.uc0;
import com.google.android.gms.compat.va0;
import com.google.android.gms.compat.wa0;
import io.reactivex.disposables.CompositeDisposable;
import com.google.android.gms.compat.SwitchPermissionResult;
import com.google.android.gms.compat.y80;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.compat.ze0;
import com.google.android.gms.compat.AdEventListener;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Extends AppCompatActivity directly, unlike the other screens, which extend BaseActivity.
 */
public class RequestActivity extends AppCompatActivity {
    public SwitchButton notificationSwitch;
    public TextView doneButton;
    public f30 adLoader;
    /**
     * Set to this at the very start of onCreate. It is the context passed to every Permissions
     * check and to openActivity's intent.
     */
    public Context context;
    /**
     * Shared by the camera, phone-state and storage requests and by the Done timer. It is disposed
     * once, in onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public SharedPreferences prefs;
    public CardView adPlaceholder;
    /**
     * Not assigned in this class. onDestroy calls a() on it when it is non-null and then clears
     * it.
     */
    public t50 adView;
    /**
     * Not assigned in this class. onDestroy only drops the reference.
     */
    public n40 appOpenAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        try {
            // Window styling is wrapped in a try, so a failure is only printed and the layout
            // still loads.
            Window window = this.getWindow();
            if (window != null) {
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // The theme's background attribute, resolved (transparent when unset)
                TypedArray background = obtainStyledAttributes(new int[]{android.R.attr.background});
                // The TypedArray is recycled immediately after its single color is read.
                window.setStatusBarColor(background.getColor(0, Color.TRANSPARENT));
                background.recycle();
                // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES exists only from API 28 (P), hence the
                // version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_request);
        Toolbar toolbar = this.findViewById(R.id.request_tool_bar);
        setSupportActionBar(toolbar);
        // The toolbar has no title shown here. Only the layout's own views label the screen.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        notificationSwitch = findViewById(R.id.sb_request_notification_permission);
        SwitchButton cameraPermission = findViewById(R.id.sb_request_camera_permission);
        SwitchButton callState = findViewById(R.id.sb_request_call_state);
        doneButton = findViewById(R.id.btn_done);
        notificationSwitch.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchButton switchButton) {
            }

            @Override
            public void toggleToOn(SwitchButton switchButton) {
                // startRequest is called only on API 23+ and only while hasNotificationAccess is false. This switch
                // gets no initial state here, unlike the camera and call switches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (!Permissions.hasNotificationAccess(context))
                        Permissions.startRequest("INTENT_EXTRA_GRANT_NOTIFICATION_PERMISSION", context);
            }
        });
        // The initial position comes from canUseCamera, so an already-granted state shows as on.
        cameraPermission.setOpened(Permissions.canUseCamera(context));
        cameraPermission.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchButton switchButton) {
            }

            @Override
            public void toggleToOn(SwitchButton switchButton) {
                // In TedPermission, the rationale title and message appear before the system
                // prompt, and the denied title and message appear after a refusal.
                TedPermission.Builder permissionRequest = TedPermission.create();
                permissionRequest.setRationaleTitle(R.string.request_camera_permission);
                permissionRequest.setRationaleMessage(R.string.request_camera_permission_content);
                permissionRequest.setPermissions(Manifest.permission.CAMERA);
                permissionRequest.setDeniedTitle(R.string.request_permission);
                permissionRequest.setDeniedMessage(R.string.grant_failed);
                // The result goes to SwitchPermissionResult with the switch, and errors are printed. The
                // subscription is kept so onDestroy can release it.
                disposables.add(permissionRequest.request().subscribe(new SwitchPermissionResult(this, switchButton), Throwable::printStackTrace));
            }
        });
        // Like the camera switch, this one starts in the on position when READ_PHONE_STATE is
        // already granted.
        callState.setOpened(Permissions.canReadPhoneState(context));
        callState.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchButton switchButton) {
            }

            @Override
            public void toggleToOn(SwitchButton switchButton) {
                TedPermission.Builder permissionRequest = TedPermission.create();
                permissionRequest.setRationaleTitle(R.string.request_call_permission);
                permissionRequest.setRationaleMessage(R.string.request_call_permission_content);
                permissionRequest.setPermissions(Manifest.permission.READ_PHONE_STATE);
                permissionRequest.setDeniedTitle(R.string.request_permission);
                permissionRequest.setDeniedMessage(R.string.grant_failed);
                // Same flow as the camera switch.
                disposables.add(permissionRequest.request().subscribe(new SwitchPermissionResult(this, switchButton), Throwable::printStackTrace));
            }
        });
        // DoneClick receives this activity and handles the tap. Whether Done is enabled is
        // controlled in onResume.
        doneButton.setOnClickListener(new DoneClick(RequestActivity.this));
        // Assigned here, after the listeners are set up but before the app-open check below reads
        // it.
        prefs = AppConfig.getPreferences();
        this.adPlaceholder = findViewById(R.id.fl_adplaceholder);
        m0.f.l0(this, AdInitializer.INSTANCE);
        try {
            // Same gate as the settings screen. When ads are skipped, the placeholder is hidden
            // and emptied in the else branch.
            if (!Broadcasts.isAdFree(AppConfig.getPreferences()) && !AdState.INSTANCE.shouldSkipAds()) {
                final String admobId = AdState.INSTANCE.getAdUnitId();
                m0.f.m(this, "context cannot be null");
                y80 loaderBuilder = a90.e.b;
                ze0 adapterFactory = new ze0();
                Objects.requireNonNull(loaderBuilder);
                o90 coreBuilder = (o90) new t80(loaderBuilder, this, admobId, adapterFactory).d(this, false);
                t30.a adOptionsBuilder = new t30.a();
                adOptionsBuilder.a = true;
                t30 adOptions = new t30(adOptionsBuilder);
                {
                    try {
                        // keeps the checked RemoteException catch valid
                        if (false) {
                            throw (RemoteException) null;
                        }
                        coreBuilder.O0(new uc0(4, false, -1, false, 1, new tb0(adOptions), false, 0));
                    } catch (RemoteException e) {
                        gi0.e("Failed to specify native ad options", (Throwable) e);
                    }
                }
                RequestNativeAdLoaded nativeCallback = new RequestNativeAdLoaded(this);
                {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        coreBuilder.L(new ah0(nativeCallback));
                    } catch (RemoteException e) {
                        gi0.e("Failed to add google native ad listener", (Throwable) e);
                    }
                }
                AdEventListener adCallback = new AdEventListener(this);
                {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        coreBuilder.L0(new u70(adCallback));
                    } catch (RemoteException e) {
                        gi0.e("Failed to set AdListener.", (Throwable) e);
                    }
                }
                f30 adLoader;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    adLoader = new f30(this, coreBuilder.a(), c80.a);
                } catch (RemoteException e) {
                    gi0.c("Failed to build AdLoader.", (Throwable) e);
                    // Fallback loader used when building from coreBuilder throws, so the load call
                    // below always has an object to work with.
                    adLoader = new f30(this, new hb0(new ib0()), c80.a);
                }
                this.adLoader = adLoader;
                va0 requestBuilder = new va0();
                requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                final wa0 adRequest = new wa0(requestBuilder);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // A RemoteException while loading is only passed to gi0.c. The screen works
                    // without the ad.
                    adLoader.c.u1(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e) {
                    gi0.c("Failed to load ad.", (Throwable) e);
                }
            } else if (this.adPlaceholder != null) {
                this.adPlaceholder.setVisibility(View.GONE);
                this.adPlaceholder.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The app-open ad has its own gate, shouldSkipAppOpenAd. It loads independently of
        // the native ad result, and AppOpenAdLoaded receives the outcome.
        if (!Broadcasts.isAdFree(prefs) && !AdState.INSTANCE.shouldSkipAppOpenAd()) {
            {
                // Runs even when the native ad branch above was skipped or failed, because only
                // isAdFree and shouldSkipAppOpenAd decide it.
                g30 adRequest = new g30(new g30.a());
                n40.a(this, AdState.INSTANCE.getAppOpenAdUnitId(), adRequest, new AppOpenAdLoaded(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending permission results and the Done timer from calling back into a
        // destroyed activity.
        if (disposables != null)
            disposables.dispose();
        if (adView != null) {
            adView.a();
            adView = null;
        }
        // Only the reference is cleared. Nothing is called on the app-open ad.
        appOpenAd = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume. Each time storage is still missing, a new request starts and
        // another subscription is added to disposables.
        if (!Permissions.canReadStorage(context)) {
            TedPermission.Builder storageRequest = TedPermission.create();
            storageRequest.setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            storageRequest.setDeniedTitle(R.string.request_permission);
            storageRequest.setDeniedMessage(R.string.grant_failed);
            disposables.add(storageRequest.request().subscribe(new StoragePermissionResult(RequestActivity.this), Throwable::printStackTrace));
            // Done is disabled and greyed here. A later onResume with storage granted takes the
            // else branch, which schedules EnableDoneAction.
            doneButton.setEnabled(false);
            doneButton.setBackgroundColor(this.getColor(R.color.ios_grey));
        } else {
            // Done stays disabled until EnableDoneAction runs, 500 ms later, on the main thread.
            doneButton.setEnabled(false);
            disposables.add(Completable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new EnableDoneAction(RequestActivity.this)));
        }

    }

    /**
     * Opens the given activity with NEW_TASK | SINGLE_TOP and the action "INTENT_ACTION_MAIN".
     * SINGLE_TOP reuses the target if it is already on top of its task instead of creating a
     * second copy.
     */
    public void openActivity(Class<?> anActivity) {
        try {
            Intent intent = new Intent(context, anActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setAction("INTENT_ACTION_MAIN");
            startActivity(intent);
            overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, getString(R.string.application_not_found), Toast.LENGTH_LONG).show();
        }
    }
}
