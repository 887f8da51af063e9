/*
 * launch drives the start-up path by hand. It installs the permission provider, builds
 * SplashScreen and renders it, then advances the main looper clock. It then takes the intent
 * SplashScreen started and builds that activity with it. show forces a 1080 by 1920 px layout on
 * each activity's decor view, draws it into a bitmap and saves it, so every screenshot has the
 * same size.
 */
package com.selsalor.notification.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.selsalor.notification.lockscreen.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way a launcher does (README): MyApplication, the launcher activity SplashScreen,
 * then the screen it hands over to after 500 ms. Prints each activity's name and writes a PNG of it
 * to target/screens/. Not a test of its own: run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // A device installs the manifest's providers at start; Robolectric only on first use.
        Robolectric.setupContentProvider(TedPermissionProvider.class, "com.lockscreen.notification.os15.tedpermissionprovider");
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        show(splash);
        // idleFor moves the paused looper's clock forward and runs the tasks that fall due,
        // including anything SplashScreen posted with a delay of up to 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // If nothing was started by then, only a note is printed and the test still passes.
        if (next == null) {
            System.out.println("SplashScreen started no screen");
            return;
        }
        // A component class that is not an Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed on so the next screen sees its extras.
        show(Robolectric.buildActivity(screen, next).setup().get());
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs fix the size, whatever the content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + png.getPath());
    }
}
