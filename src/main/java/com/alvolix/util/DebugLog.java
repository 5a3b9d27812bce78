package com.alvolix.util;

import android.util.Log;

/**
 * Log lines of the camera and image code.
 */
public class DebugLog {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
