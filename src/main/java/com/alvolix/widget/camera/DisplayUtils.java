package com.alvolix.widget.camera;

import android.app.Activity;
import android.graphics.Point;

/**
 * Display facts the strip screens lay their mask band out by.
 */
public class DisplayUtils {

	/** The screen's size in px: x the width, y the height. */
	public static Point getScreenPoint(Activity activity) {
		Point point = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(point);
		return point;
	}
}
