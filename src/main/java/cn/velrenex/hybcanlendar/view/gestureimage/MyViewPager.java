package main.java.cn.velrenex.hybcanlendar.view.gestureimage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager of GestureImageViews: it leaves the touch to the shown image while that image is
 * zoomed in or pinched, so moving a zoomed image does not turn the page.
 */
public class MyViewPager extends ViewPager {

    private GestureImageView[] gestureImages;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The image of each page, by page index.
     */
    public void setGestureImages(GestureImageView[] images) {
        gestureImages = images;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1) {
            return false;
        }
        int current = getCurrentItem();
        if (gestureImages != null && current < gestureImages.length && gestureImages[current] != null
                && gestureImages[current].isZoomed()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
