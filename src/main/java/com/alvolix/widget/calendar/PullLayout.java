/*
 * Lays out two children, the calendar on top and the records under it, and moves both by one
 * shared offset: the records rise by the offset, and the calendar rises in proportion so that at
 * the close distance only the clicked row stays above the records. The offset changes in two ways.
 * A ValueAnimator started by toggle or by the release of a drag sets it on each frame and requests
 * a layout; a captured drag sets it directly in onTouchEvent. onInterceptTouchEvent decides
 * whether a drag is captured, and setClickHeight and rowChage feed the row geometry that
 * openHeight and closeDistance derive the limits from.
 */
package com.alvolix.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.alvolix.mode.CustomDate;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 可折叠日历布局：上面是日历（第一个子 View，rl_top），下面是记录（第二个子 View）。
 * Dragging the records up closes the calendar to the week row of the clicked day; dragging them
 * down opens it again. A release short of a third of the way snaps back.
 */
public class PullLayout extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {

    public enum Status {
        Open, Close
    }

    /**
     * Told when the calendar starts to close or to open.
     */
    public interface CalCloseListener {
        void expandCalendar();

        void collapseCalendar();
    }

    /**
     * Length in ms of each open, close or snap-back animation.
     */
    private static final int DURATION = 250;

    View rl_top;// 日历
    private View content;// 记录
    /** Height of rl_top from its first layout. */
    int range;
    /**
     * Starts Open, which matches an offset of 0; both the drag direction onInterceptTouchEvent
     * accepts and the release rule in onTouchEvent follow it.
     */
    Status status = Status.Open;
    /**
     * Set once a drag is captured; while it is set, onInterceptTouchEvent captures no new drag and
     * rowChage leaves the offset alone.
     */
    boolean isTouchOrRunning = false;
    boolean isActionCancel = false;
    private CalCloseListener calCloseListener;
    private int rowHeight;
    private int clickTop;// 选中日期所在行的顶部
    private int rowCount;// 展开时显示的行数，0 为整个日历
    /**
     * Ranges from 0 (open) to closeDistance() (closed); a drag is clamped to this range and the
     * animations end at one of its two ends.
     */
    private int offset;// 记录上移的距离
    private int touchSlop;
    private float downY;
    /**
     * Offset at ACTION_DOWN, so a drag moves the offset by the finger's travel from that point
     * rather than from 0.
     */
    private int downOffset;
    private boolean dragging;

    public PullLayout(Context context) {
        this(context, null);
    }

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Moves shorter than this in pixels never start a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index: the first is the calendar and the second the records.
        rl_top = getChildAt(0);
        content = getChildAt(1);
        rl_top.getViewTreeObserver().addOnGlobalLayoutListener(new PullLayoutLayoutListener(this));
    }

    public void setCalCloseListener(CalCloseListener calCloseListener) {
        this.calCloseListener = calCloseListener;
    }

    /**
     * Remembers the clicked day's row, which stays in sight while closed.
     */
    public void setClickHeight(CustomDate date, int rowHeight) {
        this.rowHeight = rowHeight;
        // Top of the clicked row inside the calendar, e.g. row 3 with 40 px rows gives 120;
        // onLayout shifts the calendar up by at most this much.
        this.clickTop = date.row * rowHeight;
        requestLayout();
    }

    /**
     * Rows the open calendar shows (5 or 6); 0 shows the whole calendar.
     */
    public void rowChage(int rowCount) {
        this.rowCount = rowCount;
        // The close distance depends on rowCount, so a resting closed calendar jumps straight to
        // the new distance; during a drag or an animation the offset is left to them.
        if (status == Status.Close && !isTouchOrRunning) {
            offset = closeDistance();
        }
        requestLayout();
    }

    public void toggle() {
        if (status == Status.Close) {
            open();
        } else {
            close();
        }
    }

    private void open() {
        if (calCloseListener != null) {
            // The listener is told before the animation starts, not when it ends.
            calCloseListener.expandCalendar();
        }
        animateTo(0, new PullOpenAnimatorListener(this));
    }

    private void close() {
        if (calCloseListener != null) {
            calCloseListener.collapseCalendar();
        }
        animateTo(closeDistance(), new PullCloseAnimatorListener(this));
    }

    private void animateTo(int target, Animator.AnimatorListener listener) {
        // Starts from the current offset, so a toggle in the middle of a drag or animation carries
        // on from there.
        ValueAnimator animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(this);
        animator.addListener(listener);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // onMeasure then resizes the records and onLayout moves both children for the new offset.
        offset = (Integer) animation.getAnimatedValue();
        requestLayout();
    }

    private int openHeight() {
        // Before range is known, the calendar's measured height stands in.
        int top = range > 0 ? range : rl_top.getMeasuredHeight();
        if (rowCount > 0 && rowHeight > 0) {
            // With 5 rows of 40 px in a 300 px calendar, the open part is 200 px.
            return Math.min(top, rowCount * rowHeight);
        }
        return top;
    }

    private int closeDistance() {
        // Without a row height, a row is an even share of the open height over
        // CalendarView.TOTAL_ROW rows.
        int row = rowHeight > 0 ? rowHeight : openHeight() / CalendarView.TOTAL_ROW;
        // One row stays visible when closed: an open height of 200 with 40 px rows gives 160.
        return Math.max(0, openHeight() - row);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        measureChild(rl_top, widthMeasureSpec, heightMeasureSpec);
        // The records fill what is left below the visible calendar: a height of 800, an open
        // height of 200 and an offset of 160 give 760.
        int contentHeight = Math.max(0, height - (openHeight() - offset));
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int distance = closeDistance();
        // The calendar moves up only as far as the clicked row's top, in step with the records.
        int topShift = distance > 0 ? clickTop * offset / distance : 0;
        rl_top.layout(0, -topShift, rl_top.getMeasuredWidth(), rl_top.getMeasuredHeight() - topShift);
        // The records start at the visible bottom of the calendar.
        int contentTop = openHeight() - offset;
        content.layout(0, contentTop, content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Only a vertical drag that starts on the records and goes the way that changes
                // the status is taken.
                if (!isTouchOrRunning && downY > openHeight() - offset && Math.abs(dy) > touchSlop
                        && ((status == Status.Open && dy < 0) || (status == Status.Close && dy > 0))) {
                    dragging = true;
                    isTouchOrRunning = true;
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the offset: a downOffset of 0 and 50 px up give 50,
                // kept within 0 and closeDistance().
                offset = Math.max(0, Math.min(closeDistance(), downOffset - (int) (event.getY() - downY)));
                requestLayout();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Falls through, so a cancelled drag is settled like a release.
                isActionCancel = true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                int distance = closeDistance();
                if (status == Status.Open) {
                    // With a distance of 160, an offset above 53 closes; anything less snaps back
                    // to 0 without telling the listener.
                    if (offset > distance / 3) {
                        close();
                    } else {
                        animateTo(0, new PullResetAnimatorListener(this));
                    }
                } else {
                    // Closed, the offset shrinks as the finger moves down; below 106 of 160 the
                    // calendar opens, otherwise close() animates back and tells the listener
                    // again.
                    if (offset < distance * 2 / 3) {
                        open();
                    } else {
                        close();
                    }
                }
                break;
            default:
                break;
        }
        // Every event of a captured drag is consumed.
        return true;
    }
}
