/*
 * Drives the torch through CameraManager. The constructor picks the first camera that reports a
 * flash and registers torchCallback on the main looper. torchOn therefore follows torch changes
 * made by any app, not only by setTorch. TorchOnTask and TorchOffTask call setTorch on an
 * AsyncTask background thread, so the camera service call stays off the UI thread.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Torch through CameraManager (API 23 and up). torchOn follows the system's torch state for the
 * first camera that has a flash.
 */
public class FlashHelper {
    public final CameraManager cameraManager;
    /**
     * This stays null when no camera has a flash or the lookup failed; setTorch then does nothing.
     */
    public String cameraId;
    /**
     * Two places write this field: the callback on the main thread and setTorch on a task's
     * background thread.
     */
    public boolean torchOn = false;

    public final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeChanged(String id, boolean enabled) {
            // The callback reports every camera's torch, so only the chosen camera updates the
            // state.
            if (id.equals(cameraId)) {
                torchOn = enabled;
            }
        }
    };

    public FlashHelper(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean flashAvailable = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // FLASH_INFO_AVAILABLE may be absent; Boolean.TRUE.equals treats a null as no
                // flash.
                if (Boolean.TRUE.equals(flashAvailable)) {
                    cameraId = id;
                    break;
                }
            }
            // The callback is registered only when a flash camera exists.
            if (cameraId != null) {
                cameraManager.registerTorchCallback(torchCallback, new Handler(Looper.getMainLooper()));
            }
        } catch (Exception e) {
            // A failure is only printed. The helper keeps whatever cameraId was found before the
            // exception.
            e.printStackTrace();
        }
    }

    /**
     * Without a flash camera nothing happens.
     */
    public void setTorch(boolean on) {
        if (cameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, on);
            // The field is set at once instead of waiting for the callback, which later reports
            // the same value.
            torchOn = on;
        } catch (Exception e) {
            // If setTorchMode throws, torchOn keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * Calls setTorch(true) away from the UI thread.
     */
    public static class TorchOnTask extends AsyncTask<Void, Void, Void> {
        public final FlashHelper helper;

        public TorchOnTask(FlashHelper helper) {
            this.helper = helper;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            helper.setTorch(true);
            return null;
        }
    }

    /**
     * Calls setTorch(false) away from the UI thread.
     */
    public static class TorchOffTask extends AsyncTask<Void, Void, Void> {
        public final FlashHelper helper;

        public TorchOffTask(FlashHelper helper) {
            this.helper = helper;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            helper.setTorch(false);
            return null;
        }
    }
}
