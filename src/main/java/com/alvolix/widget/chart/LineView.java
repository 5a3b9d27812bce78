package com.alvolix.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.alvolix.mode.BarZhouQButtomTextBean;
import com.alvolix.util.CommonUtils;

import java.util.ArrayList;

/**
 * Temperature line chart inside a horizontal scroller: one column per day, an eighth of the screen
 * wide, the day's dot at its ruler value (a tenth of a degree per step, 35.0 at ruler 0, 38.0 at
 * 30) and the date and weekday under it. The column under the drift marker, four columns from the
 * scroller's left edge, is the selected one: scrolling tells the listener which item that is, and
 * once scrolling rests the chart snaps to the nearest column.
 */
public class LineView extends View {

    private static final int PINK_COLOR = Color.parseColor("#ff6688");
    private static final int GRAY_COLOR = Color.parseColor("#9B9A9B");
    private static final int GRID_COLOR = Color.parseColor("#EEEEEE");
    private static final int PERIOD_COLOR = Color.parseColor("#FFF0F3");
    /** Rulers from 0 (35.0) to 36 fit above the bottom text, one tenth per row. */
    private static final int RULER_ROWS = 37;

    private int stepWidth;
    private int bottomTextHeight;
    private int rowHeight;
    private int selectedIndex = -1;
    private int scrollX = 0;

    private ArrayList<BarZhouQButtomTextBean> bottomTextList = new ArrayList<BarZhouQButtomTextBean>();
    private ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
    ArrayList<ArrayList<LineDot>> drawDotLists = new ArrayList<ArrayList<LineDot>>();

    private DriftView driftView;
    private CoordinateView coordView;
    private ValueChangeListener valueChangeListener;

    private Paint linePaint;
    private Paint dotPaint;
    private Paint textPaint;
    private Paint gridPaint;

    private final Runnable snapRunnable = new Runnable() {
        @Override
        public void run() {
            if (valueChangeListener != null) {
                valueChangeListener.onValueChanged(scrollX);
            }
        }
    };

    public LineView(Context context) {
        super(context);
        init();
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        stepWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 8;
        bottomTextHeight = CommonUtils.dp(getContext(), 40);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(CommonUtils.dp(getContext(), 1.5f));
        linePaint.setColor(PINK_COLOR);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(GRAY_COLOR);
        textPaint.setTextSize(CommonUtils.dp(getContext(), 11));

        gridPaint = new Paint();
        gridPaint.setStrokeWidth(CommonUtils.dp(getContext(), 0.8f));
    }

    public void setDriftView(DriftView driftView) {
        this.driftView = driftView;
    }

    public void setCoordView(CoordinateView coordView) {
        this.coordView = coordView;
    }

    public void setTextChageLiner(ValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    /** Whether the dots are joined by a dashed rather than a solid line. */
    public void setDrawDotLine(boolean drawDotLine) {
        linePaint.setPathEffect(drawDotLine ? new DashPathEffect(new float[]{10, 6}, 0) : null);
    }

    /** The days of the chart, one column each; the width follows their count. */
    public void setBottomTextList(ArrayList<BarZhouQButtomTextBean> list, Context context) {
        bottomTextList = new ArrayList<BarZhouQButtomTextBean>(list);
        selectedIndex = -1;
        requestLayout();
        invalidate();
    }

    /** The ruler value of each day, one list per line; the dots move to them. */
    public void setDataList(ArrayList<ArrayList<Integer>> dataLists) {
        this.dataLists = dataLists;
        ArrayList<ArrayList<LineDot>> dotLists = new ArrayList<ArrayList<LineDot>>();
        for (int i = 0; i < dataLists.size(); i++) {
            ArrayList<Integer> values = dataLists.get(i);
            ArrayList<LineDot> dots = new ArrayList<LineDot>();
            for (int j = 0; j < values.size(); j++) {
                LineDot dot = new LineDot();
                dot.x = columnX(j);
                dot.ruler = values.get(j);
                dot.targetY = rulerY(dot.ruler);
                // A dot already drawn starts from where it was, a new one from the bottom line.
                if (i < drawDotLists.size() && j < drawDotLists.get(i).size()) {
                    dot.y = drawDotLists.get(i).get(j).y;
                } else {
                    dot.y = rulerY(0);
                }
                dots.add(dot);
            }
            dotLists.add(dots);
        }
        drawDotLists = dotLists;
        removeCallbacks(animator);
        post(animator);
    }

    private final Runnable animator = new LineAnimator(this);

    /**
     * Follows the scroller: the column under the drift marker becomes the selected item, the
     * marker moves to its dot, and the chart snaps to a column once the scrolling rests.
     */
    public void moveScroll(int l, DriftView driftView) {
        scrollX = l;
        if (!bottomTextList.isEmpty()) {
            int index = Math.round((float) l / stepWidth);
            index = Math.max(0, Math.min(index, bottomTextList.size() - 1));
            if (index != selectedIndex) {
                selectedIndex = index;
                if (valueChangeListener != null) {
                    valueChangeListener.onItemSelected(index);
                }
            }
            if (driftView != null) {
                float y = rulerY(dotRuler(index)) + CommonUtils.dp(getContext(), 50);
                driftView.drawReview(y, bottomTextList.get(index).isRecord);
            }
        }
        removeCallbacks(snapRunnable);
        postDelayed(snapRunnable, 150);
    }

    /**
     * The two columns a scroll position lies between, as scroll positions: left the one at or
     * before it, top the next one (the last column has none after it); radius is half a column.
     * Null without data.
     */
    public ChartBounds getCoordinate(float x) {
        if (bottomTextList.isEmpty()) {
            return null;
        }
        int last = bottomTextList.size() - 1;
        int index = Math.max(0, Math.min((int) (x / stepWidth), last));
        ChartBounds bounds = new ChartBounds();
        bounds.left = index * stepWidth;
        bounds.top = Math.min(index + 1, last) * stepWidth;
        bounds.radius = stepWidth / 2f;
        return bounds;
    }

    private int dotRuler(int index) {
        if (!dataLists.isEmpty() && index < dataLists.get(0).size()) {
            return dataLists.get(0).get(index);
        }
        return 0;
    }

    private float columnX(int index) {
        return stepWidth * 4 + index * stepWidth;
    }

    private float rulerY(int ruler) {
        return (36 - ruler) * rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = stepWidth * 8 + Math.max(0, bottomTextList.size() - 1) * stepWidth;
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rowHeight = Math.max(1, (h - bottomTextHeight) / RULER_ROWS);
        if (coordView != null) {
            coordView.setyCoordinateList(0, CoordinateView.COORDINATE.TIWEN, h - bottomTextHeight, rowHeight);
        }
        for (ArrayList<LineDot> dots : drawDotLists) {
            for (LineDot dot : dots) {
                dot.targetY = rulerY(dot.ruler);
                dot.y = dot.targetY;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float chartBottom = rulerY(0);
        for (int i = 0; i < bottomTextList.size(); i++) {
            BarZhouQButtomTextBean bean = bottomTextList.get(i);
            float x = columnX(i);
            // Period days get a tinted column behind their dot.
            if ("1".equals(bean.menstDayType)) {
                gridPaint.setColor(PERIOD_COLOR);
                gridPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x - stepWidth / 2f, 0, x + stepWidth / 2f, chartBottom, gridPaint);
            }
            gridPaint.setColor(GRID_COLOR);
            canvas.drawLine(x, 0, x, chartBottom, gridPaint);
            textPaint.setColor(i == selectedIndex ? PINK_COLOR : GRAY_COLOR);
            canvas.drawText(bean.month == null ? "" : bean.month, x, chartBottom + bottomTextHeight / 2f, textPaint);
            canvas.drawText(bean.week == null ? "" : bean.week, x, chartBottom + bottomTextHeight - 4, textPaint);
        }
        for (ArrayList<LineDot> dots : drawDotLists) {
            for (int i = 0; i + 1 < dots.size(); i++) {
                canvas.drawLine(dots.get(i).x, dots.get(i).y, dots.get(i + 1).x, dots.get(i + 1).y, linePaint);
            }
            for (int i = 0; i < dots.size(); i++) {
                boolean recorded = i < bottomTextList.size() && bottomTextList.get(i).isRecord;
                dotPaint.setColor(recorded ? PINK_COLOR : GRAY_COLOR);
                dotPaint.setStyle(recorded ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawCircle(dots.get(i).x, dots.get(i).y, CommonUtils.dp(getContext(), recorded ? 4 : 3), dotPaint);
            }
        }
    }

    /**
     * One dot of a line; each animation frame moves it a step toward its target height.
     */
    class LineDot {
        float x;
        float y;
        float targetY;
        int ruler;

        void update() {
            float step = Math.max(1, rowHeight);
            if (Math.abs(targetY - y) <= step) {
                y = targetY;
            } else {
                y += targetY > y ? step : -step;
            }
        }

        boolean isDone() {
            return y == targetY;
        }
    }

    /**
     * Told the scroll position once scrolling rests (to snap to a column) and the item under the
     * drift marker whenever it changes.
     */
    public interface ValueChangeListener {
        void onValueChanged(float x);

        void onItemSelected(int x);
    }
}
