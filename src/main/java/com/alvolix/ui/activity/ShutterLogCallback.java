/*
 * Shutter callback for AutoFCameraActivity that only writes an info log line when the shutter
 * fires.
 */
package com.alvolix.ui.activity;

import android.util.Log;

class ShutterLogCallback implements android.hardware.Camera.ShutterCallback {
    final AutoFCameraActivity activity;

    ShutterLogCallback(AutoFCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShutter() {
        Log.i("v", "onShutter ");
    }
}
