package com.alvolix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import main.java.cn.velrenex.hybcanlendar.view.gestureimage.GestureImageView;

/**
 * Shows a photo that the user moves and zooms freely, so a part of it can be placed under a crop
 * frame; creatNewPhoto captures what is on screen.
 */
public class TouchImageView extends GestureImageView {

    public TouchImageView(Context context, Bitmap bitmap) {
        super(context);
        keepInView = false;
        setImageBitmap(bitmap);
    }

    /**
     * A screen-sized bitmap holding this view's picture where it sits on the screen, so screen
     * coordinates can be used to crop it.
     */
    public Bitmap creatNewPhoto() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] location = new int[2];
        getLocationOnScreen(location);
        canvas.translate(location[0], location[1]);
        draw(canvas);
        return bitmap;
    }
}
