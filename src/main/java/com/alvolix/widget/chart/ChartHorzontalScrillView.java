package com.alvolix.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of a chart that tells its listener every change of the scroll position.
 */
public class ChartHorzontalScrillView extends HorizontalScrollView {

    private ScrollListener scrollListener;

    public ChartHorzontalScrillView(Context context) {
        super(context);
    }

    public ChartHorzontalScrillView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartHorzontalScrillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Told the new and the old scroll position after each change.
     */
    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
