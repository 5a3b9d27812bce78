/*
 * A ScrollView that forwards each scroll position change to one optional ScrollListener, passing
 * the new and old left/top offsets unchanged.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private ScrollListener onScroll;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A later call replaces the earlier listener; passing null stops the callbacks.
     */
    public void setOnScroll(ScrollListener onScroll) {
        this.onScroll = onScroll;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass handles the change first, so the listener hears of it only after the
        // view's own handling.
        super.onScrollChanged(l, t, oldl, oldt);

        if (onScroll != null) {
            onScroll.onScroll(l, t, oldl, oldt);
        }

    }


    public interface ScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

}
