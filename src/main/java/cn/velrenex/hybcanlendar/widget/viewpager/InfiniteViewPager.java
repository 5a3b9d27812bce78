/*
 * Wraps the caller's adapter in a LoopAdapter that reports the real page count times LOOP_COUNT
 * and maps each position back with position % count, then jumps to the middle copy so there are
 * hundreds of copies of the pages on either side. getRealCurrentItem applies the same modulo for
 * callers that need the real page. The auto-scroll task is posted on the view's own message queue;
 * startAutoScroll and the touch handling remove any pending copy before posting, so ticks do not
 * stack up.
 */
package main.java.cn.velrenex.hybcanlendar.widget.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that pages round and round: the adapter's pages are repeated many times and the
 * pager starts in the middle, so it can be swiped either way without reaching an end. It can also
 * advance by itself at a set interval; a touch pauses that until the finger lifts.
 */
public class InfiniteViewPager extends ViewPager {

    /** How many times the pages are repeated. */
    private static final int LOOP_COUNT = 1000;

    /**
     * The caller's adapter; the pager itself holds a LoopAdapter around it.
     */
    private PagerAdapter realAdapter;
    /**
     * Milliseconds between automatic turns, and the wait after a finger lifts.
     */
    private long autoScrollTime = 3000;
    /**
     * Whether auto-scroll was asked for; it outlives touches and detach, so reattaching restarts
     * the ticks.
     */
    private boolean autoScroll;
    private final Runnable autoScrollTask = new AutoScrollTask();

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        int count = getRealCount();
        if (count > 1) {
            // With 5 pages this is item 2500, which is real page 0 (2500 % 5 = 0), with 2500 items
            // before it and 2499 after it out of 5000.
            setCurrentItem(count * (LOOP_COUNT / 2), false);
        }
    }

    /** Number of real pages. */
    public int getRealCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    /** The real page shown now. */
    public int getRealCurrentItem() {
        int count = getRealCount();
        // The zero check avoids a division by zero with no adapter; item 2503 with 5 pages gives
        // real page 3.
        return count == 0 ? 0 : getCurrentItem() % count;
    }

    public void setAutoScrollTime(long time) {
        autoScrollTime = time;
    }

    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(autoScrollTask);
        postDelayed(autoScrollTask, autoScrollTime);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger down cancels the pending turn so the page does not move under it.
            removeCallbacks(autoScrollTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && autoScroll) {
            // After the finger lifts, the full interval starts over, but only while auto-scroll is
            // on.
            removeCallbacks(autoScrollTask);
            postDelayed(autoScrollTask, autoScrollTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending task is cancelled; autoScroll stays set so onAttachedToWindow restarts
        // it.
        removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * Moves on one page, then schedules itself again.
     */
    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            // With one page nothing moves, yet the task keeps rescheduling while autoScroll is
            // set.
            if (getRealCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            if (autoScroll) {
                postDelayed(this, autoScrollTime);
            }
        }
    }

    /**
     * Shows the real adapter's pages LOOP_COUNT times over; a single page is not repeated.
     */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            // Passes the real adapter's change notices on, so the pager rereads the looped count
            // and positions.
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Divides by the real count, so it must not be called while that count is 0.
         */
        private int toReal(int position) {
            return position % real.getCount();
        }

        @Override
        public int getCount() {
            int count = real.getCount();
            // One page is not repeated, so it cannot be swiped; zero pages stay zero.
            return count > 1 ? count * LOOP_COUNT : count;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A page can be destroyed after the real adapter has emptied, so the modulo is skipped
            // then.
            real.destroyItem(container, real.getCount() == 0 ? 0 : toReal(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, toReal(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return real.getItemPosition(object);
        }
    }
}
