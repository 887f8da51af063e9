/*
 * Works directly on MediaPlayerView's fields. In one pass it re-registers sessions, then sets the
 * volume bar, then sets the panel's visibility. Everything sits inside one try, so a failure is
 * printed and the remaining steps of that pass are skipped.
 */
package com.google.android.gms.compat;

import android.media.AudioManager;
import android.view.View;

import com.selsalor.notification.lockscreen.view.MediaPlayerView;

/**
 * Runs when the music panel is attached: follows the sessions again if the idle timeout dropped
 * them, shows the panel only when music may be shown and a session plays or is paused, and brings
 * the volume bar to the current music volume.
 */
public class MusicPanelRefreshTask implements Runnable {
    public final MediaPlayerView view;

    public MusicPanelRefreshTask(MediaPlayerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // A null or empty controller list is taken to mean the sessions are no longer being
            // followed.
            if (view.activeControllers == null || view.activeControllers.isEmpty()) {
                // The old listener goes first, so registering again never adds a second one.
                if (view.sessionManager != null && view.sessionsListener != null) {
                    view.sessionManager.removeOnActiveSessionsChangedListener(view.sessionsListener);
                }
                view.registerSessions();
            }
            // Max is set before progress because SeekBar clamps progress to the current max.
            view.volumeSeekBar.setMax(view.maxVolume);
            view.volumeSeekBar.setProgress(view.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            // Either condition failing gives GONE, so the hidden panel takes no layout space.
            view.setVisibility(view.canShowMusic && view.isPlaying() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
