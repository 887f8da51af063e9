/*
 * turnOn opens the camera if needed, sets torch flash mode and starts a preview on a
 * SurfaceTexture. turnOff sets the flash off, stops the preview and always releases. All three
 * methods are synchronized on the helper, so the two tasks running on AsyncTask threads cannot
 * interleave their camera calls.
 */
package com.google.android.gms.compat;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;

/**
 * Torch through the old Camera API (below API 23): the camera is held open with torch flash mode
 * and a running preview while the torch is on, and released when it goes off.
 */
@SuppressWarnings("deprecation")
public class LegacyFlashHelper {
    /**
     * Non-null only between a successful open and release.
     */
    public Camera camera;
    public SurfaceTexture surfaceTexture;
    public boolean torchOn = false;

    public synchronized void turnOn() {
        try {
            // An already open camera is reused, so a second turnOn does not open the camera again.
            if (camera == null) {
                // Camera.open returns null when there is no back-facing camera; the next call then
                // throws, and the catch releases.
                camera = Camera.open();
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            // Some devices light the torch only while a preview runs.
            surfaceTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, everything opened so far is released, leaving the helper as if it
            // was never turned on.
            release();
        }
    }

    public synchronized void turnOff() {
        // Nothing is open, either because turnOn never ran or because the camera was already
        // released.
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            camera.stopPreview();
        } catch (Exception e) {
            // Errors here are only printed, so the release below still runs.
            e.printStackTrace();
        }
        // Releasing after switching off means turnOff never leaves the camera held.
        release();
    }

    /**
     * Each field is nulled after its release, so a repeated call does nothing.
     */
    public synchronized void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    /**
     * Calls turnOn on an AsyncTask background thread.
     */
    public static class TorchOnTask extends AsyncTask<Void, Void, Void> {
        public final LegacyFlashHelper helper;

        public TorchOnTask(LegacyFlashHelper helper) {
            this.helper = helper;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            helper.turnOn();
            return null;
        }
    }

    /**
     * Calls turnOff on an AsyncTask background thread.
     */
    public static class TorchOffTask extends AsyncTask<Void, Void, Void> {
        public final LegacyFlashHelper helper;

        public TorchOffTask(LegacyFlashHelper helper) {
            this.helper = helper;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            helper.turnOff();
            return null;
        }
    }
}
