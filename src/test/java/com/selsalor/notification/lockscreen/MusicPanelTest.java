/*
 * Drives MediaPlayerView through the media session shadows. playingSession registers a controller
 * with title, artist, duration and playing state on the shadow MediaSessionManager, and each view
 * is built afterwards so it finds that controller. State changes are fired through the shadow
 * controller, and the main looper is idled so the callbacks reach the view. KeyRecordingController
 * replaces MediaController when a test must see the keys sent to the session. The last test
 * removes the session to check that the panel falls back to a media-button broadcast.
 */
package com.selsalor.notification.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.view.KeyEvent;

import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.view.MediaPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicPanelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Position 1000 ms at normal speed, with only the skip-next action offered.
     */
    private static PlaybackState state(int state) {
        return new PlaybackState.Builder().setState(state, 1000L, 1.0f)
                .setActions(PlaybackState.ACTION_SKIP_TO_NEXT).build();
    }

    private MediaController playingSession(MediaSession session) {
        MediaController controller = session.getController();
        // Gives the controller this app's package name, which is also the package the last test
        // registers its media-button receiver under.
        shadowOf(controller).setPackageName(app.getPackageName());
        shadowOf(controller).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Singer")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 200000L).build());
        shadowOf(controller).setPlaybackState(state(PlaybackState.STATE_PLAYING));
        MediaSessionManager manager = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        // Adding the controller to the manager makes it one of the sessions the view can find when
        // it is built.
        shadowOf(manager).addController(controller);
        return controller;
    }

    private static int icon(MediaPlayerView view) {
        // getCreatedFromResId tells which drawable resource the button currently shows.
        return shadowOf(view.playPauseButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void panelShowsThePlayingSessionAndFollowsItsState() {
        MediaController controller = playingSession(new MediaSession(app, "test"));
        MediaPlayerView view = new MediaPlayerView(app, null);
        // Idled so callbacks posted during construction run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Song", view.titleText.getText().toString());
        assertEquals("Singer", view.artistText.getText().toString());
        // While playing, the button must show pause; after the paused state it must show play.
        assertEquals(R.drawable.ic_pause, icon(view));

        shadowOf(controller).executeOnPlaybackStateChanged(state(PlaybackState.STATE_PAUSED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_play, icon(view));
    }

    @Test
    public void pausingRedrawsTheTimeAtTheNewPosition() {
        MediaController controller = playingSession(new MediaSession(app, "test"));
        MediaPlayerView view = new MediaPlayerView(app, null);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the invalidation left by the first layout, so only the pause can set it again.
        shadowOf(view.currentTimeView).clearWasInvalidated();

        shadowOf(controller).executeOnPlaybackStateChanged(state(PlaybackState.STATE_PAUSED));
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing must redraw the current-time view.
        assertTrue(shadowOf(view.currentTimeView).wasInvalidated());
    }

    /** Records the media keys a controller dispatches to its session. */
    @Implements(MediaController.class)
    public static class KeyRecordingController extends ShadowMediaController {
        /**
         * Static because the framework creates the shadow instance, so a test that uses it must
         * clear it first.
         */
        static final List<KeyEvent> keys = new ArrayList<>();

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
            keys.add(keyEvent);
            // Returning true reports the key as handled.
            return true;
        }
    }

    @Test
    @Config(shadows = KeyRecordingController.class)
    public void nextButtonSendsTheNextKeyToTheSession() {
        KeyRecordingController.keys.clear();
        playingSession(new MediaSession(app, "test"));
        MediaPlayerView view = new MediaPlayerView(app, null);

        view.findViewById(R.id.music_next).performClick();
        List<KeyEvent> keys = KeyRecordingController.keys;
        // One click must send a pair: KEYCODE_MEDIA_NEXT down, then up.
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, keys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
    }

    @Test
    public void volumeBarSetsTheMusicVolume() {
        MediaPlayerView view = new MediaPlayerView(app, null);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        // Calls the seek bar listener directly with fromUser true, as if the user had dragged to
        // 5.
        view.onProgressChanged(view.volumeSeekBar, 5, true);
        shadowOf(Looper.getMainLooper()).idle();

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The music stream must now be at exactly the chosen step.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void withoutSessionTheKeyGoesToThePlayersMediaButtonReceiver() {
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = app.getPackageName();
        receiver.activityInfo.name = "player.MediaButtonReceiver";
        // This label becomes the player name the panel shows.
        receiver.activityInfo.nonLocalizedLabel = "Player";
        receiver.activityInfo.applicationInfo = app.getApplicationInfo();
        // Registered as the only receiver for ACTION_MEDIA_BUTTON.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MEDIA_BUTTON), receiver);
        MediaController controller = playingSession(new MediaSession(app, "test"));
        MediaPlayerView view = new MediaPlayerView(app, null);
        assertEquals("Player", view.playerText.getText().toString());

        // Destroying the session and clearing the manager leaves no controller, so the next click
        // must go to the receiver.
        shadowOf(controller).executeOnSessionDestroyed();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).clearControllers();
        view.findViewById(R.id.music_next).performClick();

        // The first recorded broadcast must be the media-button intent, addressed to the
        // receiver's class.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_BUTTON, sent.getAction());
        assertEquals("player.MediaButtonReceiver", sent.getComponent().getClassName());
    }
}
