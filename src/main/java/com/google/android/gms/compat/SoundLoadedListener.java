/*
 * Plays one sample as soon as its pool finishes loading it, at full volume on both sides, priority
 * 1, no loop and normal rate.
 */
package com.google.android.gms.compat;

import android.media.SoundPool;

/**
 * Plays the unlock sample once as soon as the pool has loaded it.
 */
public class SoundLoadedListener implements SoundPool.OnLoadCompleteListener {
    public final int sampleId;

    public SoundLoadedListener(int sampleId) {
        this.sampleId = sampleId;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // status 0 means the sample loaded.
        if (status == 0 && sampleId == this.sampleId) {
            // Other samples that load in the same pool are ignored, so only the expected one
            // plays.
            soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }
}
