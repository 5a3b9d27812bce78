package com.alvolix.util;

import android.app.Activity;
import android.graphics.Point;

/**
 * Display facts the camera screen lays its mask out by.
 */
public class GlobalFlags {

    /** The display's size in px. */
    public static Point getDisplaySize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
