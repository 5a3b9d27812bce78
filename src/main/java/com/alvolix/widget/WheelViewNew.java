/*
 * Draws a list of strings as a wheel and turns drags and flings into a pixel offset, scrollOffset,
 * from which the middle item is found by rounding. Touches move the offset directly. On release
 * the Scroller runs either a fling or a short snap scroll, and computeScroll advances it each
 * frame and calls settle once it ends. settle snaps to the nearest row, and only when the offset
 * already sits on it does it store selectedIndex and call onSelected; onScrolled fires each time
 * the middle item changes on the way. itemHeight comes from the measured height, so offsets set
 * before layout are recomputed in onSizeChanged.
 */
package com.alvolix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * A vertical wheel of text items. The item on the middle row is the selected one; dragging or
 * flinging scrolls the wheel, which then settles on the nearest item and reports it.
 */
public class WheelViewNew extends View {

    /** Rows shown at once; the middle one holds the selection. */
    private static final int VISIBLE_ROWS = 5;
    /**
     * Length in milliseconds of the snap scroll to the nearest row.
     */
    private static final int SETTLE_DURATION = 200;

    private ArrayList<String> itemList = new ArrayList<String>();
    private int selectedIndex;
    /** Scroll offset in pixels: selectedIndex * itemHeight when the wheel rests. */
    private int scrollOffset;
    /**
     * Zero until the first onSizeChanged; the code that divides by it checks for that.
     */
    private int itemHeight;
    private float lastY;
    /**
     * Set from release until settle reports a rest, so computeScroll knows to settle once the
     * Scroller stops.
     */
    private boolean settling;

    private Paint textPaint;
    private Paint linePaint;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private OnSelectListener onSelectListener;

    public WheelViewNew(Context context) {
        super(context);
        init(context);
    }

    public WheelViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        scroller = new Scroller(context);
    }

    /**
     * Shows the given items; the selection is kept when still in range, otherwise it goes to 0.
     */
    public void setData(ArrayList<String> list) {
        itemList = list == null ? new ArrayList<String>() : list;
        // A selection past the end of the new list goes back to the first item, unlike resetData,
        // which moves it to the last.
        if (selectedIndex >= itemList.size()) {
            selectedIndex = 0;
        }
        scroller.forceFinished(true);
        settling = false;
        // Before layout itemHeight is 0, so this gives 0; onSizeChanged rebuilds the offset from
        // selectedIndex.
        scrollOffset = selectedIndex * itemHeight;
        invalidate();
    }

    /**
     * Replaces the items, keeping the selection within the new list.
     */
    public void resetData(ArrayList<String> list) {
        itemList = list == null ? new ArrayList<String>() : list;
        if (selectedIndex >= itemList.size()) {
            selectedIndex = Math.max(0, itemList.size() - 1);
        }
        scroller.forceFinished(true);
        settling = false;
        scrollOffset = selectedIndex * itemHeight;
        invalidate();
    }

    /**
     * Moves the wheel to index without reporting it. An index outside the list is ignored.
     */
    public void setDefault(int index) {
        if (index < 0 || index >= itemList.size()) {
            return;
        }
        selectedIndex = index;
        scroller.forceFinished(true);
        settling = false;
        scrollOffset = index * itemHeight;
        invalidate();
    }

    public int getListSize() {
        return itemList.size();
    }

    /**
     * The selected item, or "" when the wheel is empty.
     */
    public String getSelectedText() {
        if (selectedIndex < 0 || selectedIndex >= itemList.size()) {
            return "";
        }
        return itemList.get(selectedIndex);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows of 36dp, 180dp in all, used when the parent leaves the height open.
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                getResources().getDisplayMetrics()) * VISIBLE_ROWS;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // h divided by five rows, at least 1 pixel: a 500px tall view gives rows of 100px.
        itemHeight = Math.max(1, h / VISIBLE_ROWS);
        scrollOffset = selectedIndex * itemHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int current = getCurrentIndex();
        // Draws one row beyond the five visible on each side, so rows entering at the edges are
        // painted while partly shown.
        int first = Math.max(0, current - VISIBLE_ROWS / 2 - 1);
        int last = Math.min(itemList.size() - 1, current + VISIBLE_ROWS / 2 + 1);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = first; i <= last; i++) {
            // Each item sits itemHeight below the one before it, shifted up by the offset, so item
            // selectedIndex lands on centerY at rest.
            float y = centerY + i * itemHeight - scrollOffset;
            // Rows fade and shrink with their distance from the middle row.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ROWS / 2 + 0.5f)));
            textPaint.setColor(i == current ? 0xFF333333 : 0xFF999999);
            // One row away from the middle, distance is 1 / 2.5 = 0.4, giving alpha 183 and scale
            // 0.88. Rows 2.5 rows or more away are capped at alpha 76 and scale 0.7.
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.save();
            canvas.scale(1f - 0.3f * distance, 1f - 0.3f * distance, centerX, y);
            // Shifting by half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(itemList.get(i), centerX, y - (fm.ascent + fm.descent) / 2f, textPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                // Stops an enclosing scroll view from taking the drag while the wheel is moved.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int before = getCurrentIndex();
                // Moving the finger up raises the offset and shows later items; the clamp keeps it
                // between the first and last item.
                scrollOffset = clampOffset(scrollOffset + (int) (lastY - event.getY()));
                lastY = event.getY();
                if (getCurrentIndex() != before) {
                    notifyScrolled();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second; the tracker is recycled at once, since a new
                // one is obtained on the next touch.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                settling = true;
                if (Math.abs(velocity) > 300) {
                    // The velocity is negated because a downward finger lowers the offset; the
                    // fling is bounded to 0..maxOffset.
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    invalidate();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int before = getCurrentIndex();
            scrollOffset = clampOffset(scroller.getCurrY());
            if (getCurrentIndex() != before) {
                notifyScrolled();
            }
            postInvalidate();
        } else if (settling) {
            settle();
        }
    }

    /**
     * Scrolls to the nearest item, or reports it once the wheel rests on it.
     */
    private void settle() {
        int target = getCurrentIndex() * itemHeight;
        if (scrollOffset != target) {
            // computeScroll drives this scroll and calls settle again when it ends; the offset
            // then equals target and the branch below runs.
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, SETTLE_DURATION);
            invalidate();
            return;
        }
        settling = false;
        selectedIndex = getCurrentIndex();
        if (onSelectListener != null) {
            onSelectListener.onSelected(selectedIndex, getSelectedText());
        }
    }

    private void notifyScrolled() {
        if (onSelectListener != null && !itemList.isEmpty()) {
            int index = getCurrentIndex();
            onSelectListener.onScrolled(index, itemList.get(index));
        }
    }

    /** The item under the middle row for the current offset. */
    private int getCurrentIndex() {
        if (itemHeight == 0) {
            return selectedIndex;
        }
        // Rounding picks the nearer row: an offset of 150 with 100px rows is 1.5 and gives index
        // 2.
        int index = Math.round(scrollOffset / (float) itemHeight);
        // With an empty list the upper bound is -1, and the lower clamp turns it into 0.
        return Math.max(0, Math.min(itemList.size() - 1, index));
    }

    private int maxOffset() {
        // The last item sits in the middle at (size - 1) * itemHeight; an empty list gives 0.
        return Math.max(0, (itemList.size() - 1) * itemHeight);
    }

    private int clampOffset(int offset) {
        return Math.max(0, Math.min(maxOffset(), offset));
    }

    /**
     * onScrolled reports each item that passes the middle row, onSelected the item the wheel
     * settles on.
     */
    public interface OnSelectListener {
        void onSelected(int index, String item);

        void onScrolled(int index, String item);
    }
}
