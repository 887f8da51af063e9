/*
 * Runnable that applies one volume bar position to the music stream.
 */
package com.google.android.gms.compat;

import android.media.AudioManager;

import com.selsalor.notification.lockscreen.view.MediaPlayerView;

/**
 * Sets the music volume to the volume bar's position; the bar runs from 0 to the stream's maximum.
 */
public class SetVolumeTask implements Runnable {
    public final MediaPlayerView view;
    public final int progress;

    public SetVolumeTask(MediaPlayerView view, int progress) {
        this.view = view;
        this.progress = progress;
    }

    @Override
    public void run() {
        try {
            // Flag 0 changes the volume without showing the system volume panel or playing a
            // sound; any exception is printed and otherwise ignored.
            view.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
