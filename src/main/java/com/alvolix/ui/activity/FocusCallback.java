/*
 * Receives the autofocus result started by FocusTouchListener and stores whether focus succeeded
 * along with the camera. It shoots at once if the finger was already lifted and no capture is
 * running.
 */
package com.alvolix.ui.activity;

import android.hardware.Camera;

class FocusCallback implements android.hardware.Camera.AutoFocusCallback {
    final FocusTouchListener listener;

    FocusCallback(FocusTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAutoFocus(boolean flag, Camera camera) {
        listener.activity.capturing = flag;
        listener.activity.cachedCamera = camera;
        if (!listener.activity.readyFlag && !listener.activity.unusedFlag && listener.activity.capturing && listener.activity.cachedCamera != null) {
            listener.activity.takePicture();
        }
    }
}
