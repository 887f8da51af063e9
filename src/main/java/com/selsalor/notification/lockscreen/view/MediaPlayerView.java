/*
 * Lock-screen music panel that follows the device's active media sessions and controls the current
 * one. registerSessions gets the session list through the NotificationService listener component
 * and keeps a listener on it. updateControllers then makes a playing or buffering controller
 * current, fills in title, artist, art and player label, and attaches one shared callback that
 * mirrors later metadata and state changes into the countdown and the play/pause icon. Buttons
 * send media key events through the controller or, when there is none, to the app's media-button
 * receiver; the time seek bar seeks on release. After a minute paused or stopped, idleTimer
 * unregisters everything and hides the panel.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import com.google.android.gms.compat.BlurView;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import com.google.android.gms.compat.SetVolumeTask;
import com.google.android.gms.compat.LoadArtCallable;
import com.google.android.gms.compat.MusicPanelRefreshTask;
import com.google.android.gms.compat.ActionViewAnimator;
import com.google.android.gms.compat.AppConfig;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.service.NotificationService;
import com.selsalor.notification.lockscreen.widget.CustomTextView;
import com.selsalor.notification.lockscreen.widget.ImageViewClickAnimation;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayerView extends BlurView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MusicTimeView.OnMusicTimeUpdateListener {

    public AppCompatSeekBar volumeSeekBar;
    public AppCompatImageView artView;
    public AppCompatSeekBar timeSeekBar;
    /**
     * Last session list from the manager. The listener replaces it wholesale, unregisterSessions
     * empties it, and isPlaying reads it under the view's monitor.
     */
    public List<MediaController> activeControllers;
    /**
     * Controller that receives keys and seeks. It becomes null when its session is destroyed,
     * which makes sendMediaKey register again.
     */
    public MediaController mediaController;
    public MediaSessionManager.OnActiveSessionsChangedListener sessionsListener;
    public CustomTextView titleText;
    public CustomTextView artistText;
    public CustomTextView playerText;
    public Context context;
    /**
     * Package and receiver class found for the current controller's app; sendMediaKey's broadcast
     * fallback needs both.
     */
    public String packageName;
    public String activityName;
    /**
     * Track length in milliseconds from metadata; 0 when the metadata carries no duration.
     */
    public long duration;
    public String appLabel;
    public MediaController.Callback controllerCallback;
    /**
     * Last playback position in milliseconds.
     */
    public long position;
    public MediaSessionManager sessionManager;
    public ImageViewClickAnimation playPauseButton;
    public MusicTimeView currentTimeView;
    public AudioManager audioManager;
    public boolean canShowMusic = true;
    public int maxVolume;

    public final CompositeDisposable disposables = new CompositeDisposable();
    public Handler handler;
    // Hides the player once playback has been stopped or paused for a minute.
    public CountDownTimer idleTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(long j) {
        }

        @Override
        public void onFinish() {
            // Session listening stops before hiding.
            MediaPlayerView.unregisterSessions(MediaPlayerView.this);
            MediaPlayerView.this.setVisibility(View.GONE);
        }
    };

    public MediaPlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        try {
            removeAllViews();
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (Throwable th) {
        }
        // Inflating with attachToRoot true adds the layout's views as children of this panel, so
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.music_player_view, this, true);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.artView = (AppCompatImageView) findViewById(R.id.music_art);
        this.playerText = (CustomTextView) findViewById(R.id.music_player);
        this.titleText = (CustomTextView) findViewById(R.id.music_title);
        this.artistText = (CustomTextView) findViewById(R.id.music_artist);
        this.timeSeekBar = (AppCompatSeekBar) findViewById(R.id.music_seek_bar_time);
        this.timeSeekBar.setOnSeekBarChangeListener(this);
        this.volumeSeekBar = (AppCompatSeekBar) findViewById(R.id.music_seekbar_volume);
        this.volumeSeekBar.setOnSeekBarChangeListener(this);
        this.currentTimeView = (MusicTimeView) findViewById(R.id.music_current_time);
        ImageViewClickAnimation nextButton = (ImageViewClickAnimation) findViewById(R.id.music_next);
        ImageViewClickAnimation previousButton = (ImageViewClickAnimation) findViewById(R.id.music_previous);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        this.playPauseButton = (ImageViewClickAnimation) findViewById(R.id.music_play_pause);
        this.playPauseButton.setOnClickListener(this);
        this.titleText.setSelected(true);
        this.currentTimeView.setOnMusicTimeUpdate(this);
        // One animator instance is shared by all three buttons.
        ActionViewAnimator customAnimator = new ActionViewAnimator();
        this.playPauseButton.setCustomAnimator(customAnimator);
        nextButton.setCustomAnimator(customAnimator);
        previousButton.setCustomAnimator(customAnimator);
        this.maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // This runs before handler exists. registerSessions does not use it, and
        // onAttachedToWindow creates the handler if it is still null.
        registerSessions();
        this.handler = new Handler();
        applyBackground();
    }

    // True when there are active sessions and the current one is playing (3) or paused (2).
    public boolean isPlaying() {
        boolean tempActiveControllersEmpty;
        synchronized (this) {
            // Only the list check is locked; the controller's state is read after the lock is
            // released.
            tempActiveControllersEmpty = this.activeControllers != null && !this.activeControllers.isEmpty();
        }
        if (tempActiveControllersEmpty) {
            return this.mediaController != null && this.mediaController.getPlaybackState() != null && (this.mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING || this.mediaController.getPlaybackState().getState() == PlaybackState.STATE_PAUSED);
        }
        return false;
    }

    public void loadArt(MediaMetadata mediaMetadata, AppCompatImageView imageView) {
        CompositeDisposable composite = this.disposables;
        LoadArtCallable artLoader = new LoadArtCallable(this, mediaMetadata);
        // LoadArtCallable runs on an IO thread, and its bitmap is set on imageView on the main
        // thread; the subscription joins disposables.
        composite.add(Single.fromCallable(artLoader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(Throwable::printStackTrace).subscribe(imageView::setImageBitmap, Functions.ERROR_CONSUMER));
    }

    public final void updateControllers() {
        if (this.controllerCallback == null) {
            // Created once and reused, so the same instance can be unregistered from the old
            // controller and registered on the new one.
            this.controllerCallback = new MediaController.Callback() {
                @Override
                public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
                    super.onAudioInfoChanged(info);
                }

                @Override
                public void onExtrasChanged(Bundle extras) {
                    super.onExtrasChanged(extras);
                }

                @Override
                public void onMetadataChanged(MediaMetadata mediaMetadata) {
                    super.onMetadataChanged(mediaMetadata);
                    MediaPlayerView.this.updateMetadata(mediaMetadata);
                }

                @Override
                public void onPlaybackStateChanged(PlaybackState playbackState) {
                    super.onPlaybackStateChanged(playbackState);
                    if (playbackState == null) {
                        return;
                    }
                    // State 3 is playing: the countdown runs and the idle timer is cancelled.
                    // State 2 is paused and 1 stopped: the countdown freezes and the timer
                    // restarts a full 60 s. Any other state changes nothing.
                    if (playbackState.getState() != PlaybackState.STATE_PLAYING) {
                        if (playbackState.getState() == PlaybackState.STATE_PAUSED || playbackState.getState() == PlaybackState.STATE_STOPPED) {
                            MediaPlayerView.this.position = playbackState.getPosition();
                            MediaPlayerView.this.currentTimeView.startCountdown(MediaPlayerView.this.position, MediaPlayerView.this.duration, false);
                            MediaPlayerView.this.playPauseButton.setImageResource(R.drawable.ic_play);
                            MediaPlayerView.this.idleTimer.cancel();
                            MediaPlayerView.this.idleTimer.start();
                        }
                    } else {
                        MediaPlayerView.this.position = playbackState.getPosition();
                        MediaPlayerView.this.currentTimeView.startCountdown(MediaPlayerView.this.position, MediaPlayerView.this.duration, true);
                        MediaPlayerView.this.playPauseButton.setImageResource(R.drawable.ic_pause);
                        MediaPlayerView.this.idleTimer.cancel();
                    }
                }

                @Override
                public void onQueueChanged(List<MediaSession.QueueItem> queue) {
                    super.onQueueChanged(queue);
                }

                @Override
                public void onQueueTitleChanged(CharSequence title) {
                    super.onQueueTitleChanged(title);
                }

                @Override
                public void onSessionDestroyed() {
                    super.onSessionDestroyed();
                    // With the field cleared, the next sendMediaKey looks for sessions again.
                    MediaPlayerView.this.mediaController = null;
                }

                @Override
                public void onSessionEvent(String event, Bundle bundle) {
                    super.onSessionEvent(event, bundle);
                }
            };
        }
        // Every controller that is playing or buffering becomes current in turn, so when several
        // qualify the last one in the list wins and ends up holding the callback. If none
        // qualifies, the current controller and its callback are left as they are.
        for (MediaController next : this.activeControllers) {
            if (!(next == null || next.getPlaybackState() == null || (next.getPlaybackState().getState() != PlaybackState.STATE_PLAYING && next.getPlaybackState().getState() != PlaybackState.STATE_BUFFERING))) {
                try {
                    MediaController.Callback callback = this.controllerCallback;
                    if (!(callback == null || this.mediaController == null)) {
                        this.mediaController.unregisterCallback(callback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.mediaController = next;
                this.packageName = this.mediaController.getPackageName();
                if (!TextUtils.isEmpty(this.packageName)) {
                    PackageManager packageManager = this.context.getPackageManager();
                    // Reset before the search, so an app without an ACTION_MEDIA_BUTTON receiver
                    // leaves both null and sendMediaKey's fallback is skipped. playerText keeps
                    // its previous text in that case, and also when the label is empty.
                    this.activityName = null;
                    this.appLabel = null;
                    List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(new Intent(Intent.ACTION_MEDIA_BUTTON), 0);
                    for (ResolveInfo resolveInfo : receivers) {
                        if (resolveInfo.activityInfo.packageName.equals(this.packageName)) {
                            ActivityInfo activityInfo = resolveInfo.activityInfo;
                            this.activityName = activityInfo.name;
                            this.appLabel = activityInfo.loadLabel(packageManager).toString();
                            if (!this.appLabel.isEmpty()) {
                                this.playerText.setText(this.appLabel);
                            }
                            break;
                        }
                    }
                }
                // Fills the panel at once from the new controller's metadata, which also pulls in
                // its playback state, before the callback takes over updates.
                MediaMetadata mediaMetadata = this.mediaController.getMetadata();
                updateMetadata(mediaMetadata);
                this.mediaController.registerCallback(this.controllerCallback);
            }
        }
    }

    /**
     * Sends key code i as a down event followed by an up event.
     */
    public final void sendMediaKey(int i) {
        if (this.mediaController == null) {
            // With no controller, a fresh registration may pick one up.
            registerSessions();
        }
        if (this.mediaController != null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP; each event uses the current uptime as
            // both its down time and its event time.
            this.mediaController.dispatchMediaButtonEvent(new KeyEvent(uptimeMillis, uptimeMillis, 0, i, 0));
            long uptimeMillis2 = SystemClock.uptimeMillis();
            this.mediaController.dispatchMediaButtonEvent(new KeyEvent(uptimeMillis2, uptimeMillis2, 1, i, 0));
        } else if (this.packageName != null && this.activityName != null && !this.packageName.isEmpty() && !this.activityName.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
            Intent intent2 = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, i);
            KeyEvent keyEvent2 = new KeyEvent(KeyEvent.ACTION_UP, i);
            intent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
            intent2.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent2);
            ComponentName componentName = new ComponentName(this.packageName, this.activityName);
            intent.setComponent(componentName);
            intent2.setComponent(componentName);
            this.context.sendOrderedBroadcast(intent, null);
            this.context.sendOrderedBroadcast(intent2, null);
        }
    }

    /**
     * Lists active sessions on behalf of the NotificationService component. The session service
     * requires that component to be an enabled notification listener; a refusal lands in the
     * catch, which opens the notification listener settings instead.
     */
    public void registerSessions() {
        try {
            if (this.context.getSystemService(Context.MEDIA_SESSION_SERVICE) instanceof MediaSessionManager) {
                this.sessionManager = (MediaSessionManager) this.context.getSystemService(Context.MEDIA_SESSION_SERVICE);
                ComponentName componentName = new ComponentName(this.context, NotificationService.class);
                // A listener from an earlier registration is removed, so only one stays.
                if (this.sessionsListener != null) {
                    this.sessionManager.removeOnActiveSessionsChangedListener(this.sessionsListener);
                }
                // The listener swaps in each new session list and re-runs controller selection.
                this.sessionsListener = new MediaSessionManager.OnActiveSessionsChangedListener() {
                    @Override
                    public void onActiveSessionsChanged(List<MediaController> list) {
                        synchronized (this) {
                            MediaPlayerView.this.activeControllers = list;
                            MediaPlayerView.this.updateControllers();
                        }
                    }
                };
                this.sessionManager.addOnActiveSessionsChangedListener(this.sessionsListener, componentName);
                // Selection also runs on the current list right away instead of waiting for a
                // change.
                synchronized (this) {
                    this.activeControllers = this.sessionManager.getActiveSessions(componentName);
                    updateControllers();
                }
            }
        } catch (Throwable e) {
            try {
                this.context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void applyBackground() {
        try {
            // Color and blur choice come from app preferences, each with a fixed default.
            int color = AppConfig.getPreferences().getInt("BG_COLOR_MUSIC", 1895825408);
            boolean blurEnabled = AppConfig.getPreferences().getBoolean("sb_music_blur", true);
            setBackgroundResource(R.drawable.music_background);
            if (blurEnabled) {
                // The blur path stores the color in color, passes it to the overlay, and clips the view to its
                // background outline.
                overlay.setColor(this.color = color);
                setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                setClipToOutline(true);
                return;
            }
            // Non-blur path: the background from music_background is tinted directly. mutate gives
            // this view its own drawable state, so the color does not spread to other uses of the
            // resource. A background that is not a GradientDrawable throws ClassCastException,
            // which the catch below prints.
            GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
            gradientDrawable.mutate();
            gradientDrawable.setColor(color);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void updateMetadata(MediaMetadata mediaMetadata) {
        // Null metadata changes nothing.
        if (mediaMetadata != null) {
            try {
                String title = mediaMetadata.getString("android.media.metadata.TITLE");
                String artist = mediaMetadata.getString("android.media.metadata.ARTIST");
                // In milliseconds. When the key is absent this is 0 and the seek bar block below
                // is skipped.
                this.duration = mediaMetadata.getLong("android.media.metadata.DURATION");
                CustomTextView customTextView = this.titleText;
                if (TextUtils.isEmpty(title)) {
                    title = this.context.getString(R.string.default_track);
                }
                customTextView.setText(title);
                CustomTextView customTextView2 = this.artistText;
                if (TextUtils.isEmpty(artist)) {
                    artist = this.context.getString(R.string.default_artist);
                }
                customTextView2.setText(artist);
                loadArt(mediaMetadata, this.artView);
                if (this.duration > 0) {
                    // The seek bar works in whole seconds: 215000 ms gives a max of 215.
                    this.timeSeekBar.setMax((int) (this.duration / 1000));
                    // The countdown restarts from 0 and runs only if the controller is playing;
                    // updatePlaybackState below then moves it to the real position.
                    this.currentTimeView.startCountdown(0, this.duration, this.mediaController != null && this.mediaController.getPlaybackState() != null && this.mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING);
                }
                if (this.mediaController != null) {
                    updatePlaybackState(this.mediaController.getPlaybackState());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized on the view. Unlike the callback's state handler, this also moves the time seek
     * bar. Buffering and other states leave playing false, which shows the play icon and leaves
     * idleTimer as it was.
     */
    public final synchronized void updatePlaybackState(PlaybackState playbackState) {
        boolean playing = false;
        if (playbackState != null) {
            this.position = playbackState.getPosition();
            // Milliseconds become seconds by integer division: 93500 gives progress 93.
            this.timeSeekBar.setProgress((int) (this.position / 1000));
            if (playbackState.getState() == PlaybackState.STATE_PLAYING) {
                this.idleTimer.cancel();
                playing = true;
            }
            if (playbackState.getState() == PlaybackState.STATE_PAUSED || playbackState.getState() == PlaybackState.STATE_STOPPED) {
                this.idleTimer.cancel();
                this.idleTimer.start();
            }
            this.currentTimeView.startCountdown(this.position, this.duration, playing);
            this.playPauseButton.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.handler == null) {
            this.handler = new Handler();
        }
        // Drops earlier posts, so each attach queues exactly one MusicPanelRefreshTask.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.post(new MusicPanelRefreshTask(this));
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // Without a controller, sendMediaKey falls back to the receiver.
            switch (view.getId()) {
                case R.id.music_next:
                    sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
                    return;
                case R.id.music_play_pause:
                    // One key serves both play and pause; the icon is updated by the
                    // playback-state callback, not here.
                    sendMediaKey(KeyEvent.KEYCODE_HEADSETHOOK);
                    return;
                case R.id.music_previous:
                    sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    return;
                default:
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags on the volume bar act here; programmatic changes and the time bar are
        // ignored. The change is posted to run after the current event.
        if (seekBar != null && fromUser && seekBar.getId() == R.id.music_seekbar_volume) {
            seekBar.post(new SetVolumeTask(this, progress));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            if (seekBar != null && seekBar.getId() == R.id.music_seek_bar_time && this.mediaController != null) {
                // Seeking happens only when the drag ends. Seconds are turned back into
                // milliseconds: progress 93 seeks to 93000 ms.
                this.mediaController.getTransportControls().seekTo((long) (seekBar.getProgress() * 1000));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCanShowMusicView(boolean flag) {
        // false hides a visible panel; true only records the flag and does not show the panel.
        this.canShowMusic = flag;
        if (!flag && getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    /**
     * Called when idleTimer finishes. It stops listening for session changes, detaches the shared
     * callback from every listed controller and empties activeControllers, so isPlaying returns
     * false. mediaController, sessionManager and sessionsListener keep their values, so a later
     * registerSessions removes the old listener and adds a new one.
     */
    protected static void unregisterSessions(MediaPlayerView mediaPlayerView) {
        try {
            if (mediaPlayerView.sessionManager != null) {
                if (mediaPlayerView.sessionsListener != null) {
                    mediaPlayerView.sessionManager.removeOnActiveSessionsChangedListener(mediaPlayerView.sessionsListener);
                }
                synchronized (mediaPlayerView) {
                    if (mediaPlayerView.controllerCallback != null) {
                        try {
                            for (MediaController next : mediaPlayerView.activeControllers) {
                                next.unregisterCallback(mediaPlayerView.controllerCallback);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    mediaPlayerView.activeControllers = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
