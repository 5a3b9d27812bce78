/*
 * Sizes itself and draws one bar column per item against a chart height that it passes on to the
 * coordinate view. onSizeChanged derives that height from the view height, and onMeasure makes the
 * view as wide as its columns so the scroller can scroll it. setDataList turns each value into a
 * target share in targetPercentList, matches the length of percentList and posts the animator
 * runnable. onDraw reads percentList, so each bar is drawn at whatever share that list holds at
 * the time.
 */
package com.alvolix.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alvolix.mode.BarZhouQButtomTextBean;
import com.alvolix.ui.activity.chart.HaoyunOddsActivity;
import com.alvolix.util.CommonUtils;

import java.util.ArrayList;

/**
 * Bar chart inside a horizontal scroller, drawn against the scale of the CoordinateView beside it:
 * one column per item with the value's bar growing to value / max of the chart height, the value
 * above it and the item's date under it. The pregnancy-odds chart (HAOYUNLV) marks days with
 * intercourse by the protection's icon; type 1 draws period bars.
 */
public class BarView extends View {

    private static final int PINK_COLOR = Color.parseColor("#ff6688");
    private static final int LIGHT_PINK_COLOR = Color.parseColor("#FFB3C4");
    private static final int PERIOD_COLOR = Color.parseColor("#F25A7A");
    private static final int TEXT_COLOR = Color.parseColor("#9B9A9B");

    /**
     * Shares from 0 to 1 that onDraw uses; a column without an entry draws at 0.
     */
    ArrayList<Float> percentList = new ArrayList<Float>();
    ArrayList<Float> targetPercentList = new ArrayList<Float>();

    private ArrayList<BarZhouQButtomTextBean> bottomTextList = new ArrayList<BarZhouQButtomTextBean>();
    private CoordinateView coordinateView;
    private CoordinateView.COORDINATE coordinate = CoordinateView.COORDINATE.MENSES_ZHOUQI;
    private int type;
    /**
     * Stays 0 until setScreenWith, and until then columnWidth falls back to 44 dp.
     */
    private int screenWidth;
    private int chartHeight;

    private Paint barPaint;
    private Paint textPaint;
    /**
     * One instance, so that removeCallbacks can drop a pending post before it is posted again.
     */
    private final Runnable animator = new BarAnimator(this);

    public BarView(Context context) {
        super(context);
        init();
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(CommonUtils.dp(getContext(), 11));
    }

    /** The screen width, so that five cycle columns fill the space beside the scale. */
    public void setScreenWith(int screenWidth) {
        this.screenWidth = screenWidth;
        requestLayout();
    }

    /** The items under the bars and the scale they are drawn against. */
    public void setBottomTextList(int type, ArrayList<BarZhouQButtomTextBean> list, CoordinateView coordinateView,
                                  CoordinateView.COORDINATE coordinate) {
        this.type = type;
        // Copied, so that later changes to the caller's list do not alter the drawn columns.
        this.bottomTextList = new ArrayList<BarZhouQButtomTextBean>(list);
        this.coordinateView = coordinateView;
        this.coordinate = coordinate;
        // Both this method and onSizeChanged push the scale, so whichever runs last with a known
        // height sets it.
        updateCoordinate();
        requestLayout();
        invalidate();
    }

    /** The value of each bar; max is the value of a full-height bar, higher values are capped. */
    public void setDataList(ArrayList<Integer> dataList, int max) {
        targetPercentList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            // With a max of 40, a value of 30 gives 0.75 and a value of 50 is capped at 1; a max
            // of 0 or less gives all zeros.
            targetPercentList.add(max > 0 ? Math.min(1f, dataList.get(i) / (float) max) : 0f);
        }
        // Bars that already have a share keep it and new bars start at 0, so both lists end with
        // the same count.
        while (percentList.size() < targetPercentList.size()) {
            percentList.add(0f);
        }
        while (percentList.size() > targetPercentList.size()) {
            percentList.remove(percentList.size() - 1);
        }
        removeCallbacks(animator);
        post(animator);
    }

    private int columnWidth() {
        if (screenWidth > 0) {
            // The 40 dp beside the scale is taken off the screen width and the rest split into
            // five columns.
            return (screenWidth - CommonUtils.dp(getContext(), 40)) / 5;
        }
        return CommonUtils.dp(getContext(), 44);
    }

    /** The top of the scale: the odds scale starts higher than the cycle scales. */
    private int chartTop() {
        return CommonUtils.dp(getContext(), coordinate == CoordinateView.COORDINATE.HAOYUNLV ? 17 : 30);
    }

    private void updateCoordinate() {
        if (coordinateView != null && chartHeight > 0) {
            coordinateView.setyCoordinateList(0, coordinate, chartHeight, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one column wide, even with no items.
        int width = Math.max(bottomTextList.size(), 1) * columnWidth();
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height left after the top margin and 33 dp for the date rows below, never negative: with
        // a 600 px view, a 90 px top and 99 px below, this gives 411.
        chartHeight = Math.max(0, h - chartTop() - CommonUtils.dp(getContext(), 33));
        updateCoordinate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int column = columnWidth();
        float bottom = chartTop() + chartHeight;
        for (int i = 0; i < bottomTextList.size(); i++) {
            BarZhouQButtomTextBean bean = bottomTextList.get(i);
            float center = column * i + column / 2f;
            float percent = i < percentList.size() ? percentList.get(i) : 0f;
            // A share of 0.75 of a 400 px chart gives a bar 300 px tall.
            float top = bottom - chartHeight * percent;
            // Type 1 overrides the other colours; on the odds chart, days whose menstDayType is
            // neither 3 nor 5 are light pink.
            if (type == 1) {
                barPaint.setColor(PERIOD_COLOR);
            } else if (coordinate == CoordinateView.COORDINATE.HAOYUNLV
                    && !"3".equals(bean.menstDayType) && !"5".equals(bean.menstDayType)) {
                barPaint.setColor(LIGHT_PINK_COLOR);
            } else {
                barPaint.setColor(PINK_COLOR);
            }
            // The bar is half a column wide, centred in its column.
            canvas.drawRect(center - column / 4f, top, center + column / 4f, bottom, barPaint);
            if (bean.number != null) {
                canvas.drawText(bean.number, center, top - CommonUtils.dp(getContext(), 4), textPaint);
            }
            // Icons appear only on the odds chart, placed 18 dp above the bar top so they clear
            // the value text.
            Bitmap icon = coordinate == CoordinateView.COORDINATE.HAOYUNLV ? loveIcon(bean.love_type) : null;
            if (icon != null) {
                canvas.drawBitmap(icon, center - icon.getWidth() / 2f,
                        top - CommonUtils.dp(getContext(), 18) - icon.getHeight(), null);
            }
            canvas.drawText(bean.month == null ? "" : bean.month, center, bottom + CommonUtils.dp(getContext(), 15), textPaint);
            // The year row appears only on the cycle charts.
            if (coordinate != CoordinateView.COORDINATE.HAOYUNLV && bean.year != null) {
                canvas.drawText(bean.year, center, bottom + CommonUtils.dp(getContext(), 29), textPaint);
            }
        }
    }

    /** The icon of a protection: 1 none, 2 condom, 3 pill, 4 withdrawal; null for no record. */
    private Bitmap loveIcon(int loveType) {
        // Any other type, 0 included, gives no icon.
        switch (loveType) {
            case 1:
                return HaoyunOddsActivity.nobodyBitmap;
            case 2:
                return HaoyunOddsActivity.taotaoBitmap;
            case 3:
                return HaoyunOddsActivity.yaoyaoBitmap;
            case 4:
                return HaoyunOddsActivity.giveUpBitmap;
            default:
                return null;
        }
    }
}
