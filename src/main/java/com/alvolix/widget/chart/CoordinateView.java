/*
 * Draws a vertical axis with ticks and labels in one of four scales chosen by COORDINATE: a
 * Celsius scale labelled 38.0 down to 35.0, a 60-step, a 14-step and a 100-step scale. Callers
 * pass the scale and spacing through setyCoordinateList, which stores them and invalidates; onDraw
 * then dispatches to the matching painter. All painters share one Paint and set its text size
 * themselves, and the Celsius painter restores the color it changes, so settings do not carry from
 * one mode into the next.
 */
package com.alvolix.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alvolix.util.CommonUtils;

public class CoordinateView extends View {
    private Context context;

    private Paint bottomTextPaint;
    private final int BOTTOM_TEXT_COLOR = Color.parseColor("#9B9A9B");
    /**
     * Pixel height spread across the ticks in the 60-, 14- and 100-step modes; the Celsius mode
     * ignores it.
     */
    private int chartHight;
    /**
     * Starting y for the Celsius mode only; each tick adds jiange to it.
     */
    private int start_cpprdin;
    /**
     * Pixel spacing between Celsius ticks; the other modes compute their own spacing from
     * chartHight in a local that shadows this field.
     */
    private int jiange;
    /**
     * Selected scale; the Celsius mode is drawn until setyCoordinateList picks another.
     */
    private COORDINATE coordinate = COORDINATE.TIWEN;

    public CoordinateView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Stores all four values together and requests a redraw, so changes show only on the next
     * onDraw.
     */
    public void setyCoordinateList(int start_cpprdin, COORDINATE coordinate, int chartHight, int jiange) {
        this.coordinate = coordinate;
        this.start_cpprdin = start_cpprdin;
        this.chartHight = chartHight;
        this.jiange = jiange;
        invalidate();
    }

    public CoordinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CoordinateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * One shared Paint serves the axis, the tick lines and the labels; each draw method overrides
     * its text size, so the 15 dp set here lasts only until a draw runs.
     */
    private void init() {
        bottomTextPaint = new Paint();
        bottomTextPaint.setAntiAlias(true);
        bottomTextPaint.setTextAlign(Paint.Align.CENTER);
        bottomTextPaint.setStyle(Paint.Style.FILL);
        bottomTextPaint.setColor(BOTTOM_TEXT_COLOR);
        bottomTextPaint.setTextSize(CommonUtils.dp(context, 15));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every painter draws its own axis line at x = 40 dp before its ticks.
        switch (coordinate) {
            case TIWEN:
                canvasTiwen(canvas);
                break;
            case MENSES_ZHOUQI:
                canvasZhouQi(canvas);
                break;
            case MENSES_JINGQI:
                canvasJingQi(canvas);
                break;
            case HAOYUNLV:
                canvasHaoYun(canvas);
                break;
        }
    }

    private void canvasHaoYun(Canvas canvas) {
        bottomTextPaint.setTextSize(CommonUtils.dp(context, 12f));
        int lineX = CommonUtils.dp(context, 40f);
        // The axis ends 33 dp above the bottom edge.
        canvas.drawLine(lineX, 0, lineX, getHeight() - CommonUtils.dp(context, 13f) - CommonUtils.dp(context, 20f), bottomTextPaint);
        // One hundred steps of chartHight / 100; with chartHight 500 each step is 5 px and a label
        // falls every 50 px.
        float jiange = (float) chartHight / 100;
        String value = "";
        int x2 = CommonUtils.dp(context, 20f);
        int x1 = CommonUtils.dp(context, 35f);
        float y = CommonUtils.dp(context, 17f);
        bottomTextPaint.setTextSize(CommonUtils.dp(context, 14));
        // 101 passes; every tenth step is labelled 100 - i, so i = 0 gives 100 and i = 90 gives
        // 10, while i = 100 gets no label.
        for (int i = 0; i <= 100; i++) {
            value = "";
            switch (i) {
                case 0:
                    value = "100";
                    break;
                case 10:
                    value = "90";
                    break;
                case 20:
                    value = "80";
                    break;
                case 30:
                    value = "70";
                    break;
                case 40:
                    value = "60";
                    break;
                case 50:
                    value = "50";
                    break;
                case 60:
                    value = "40";
                    break;
                case 70:
                    value = "30";
                    break;
                case 80:
                    value = "20";
                    break;
                case 90:
                    value = "10";
                    break;


            }
            if (value.equals("1")) {
                canvas.drawLine(x1, y, CommonUtils.dp(context, 40f), y, bottomTextPaint);
            } else if (!value.equals("")) {
                // Text sits 5 dp below its tick, which is drawn at y itself.
                canvas.drawText(value, x2, y + CommonUtils.dp(context, 5f), bottomTextPaint);
                canvas.drawLine(x1, y, CommonUtils.dp(context, 40f), y, bottomTextPaint);
            }
            y += jiange;
        }

    }

    private void canvasZhouQi(Canvas canvas) {
        int lineX = CommonUtils.dp(context, 40f);
        canvas.drawLine(lineX, 0, lineX, getHeight() - CommonUtils.dp(context, 13f) - CommonUtils.dp(context, 20f), bottomTextPaint);
        // Sixty steps from a 35 dp top; with chartHight 600 each step is 10 px, so the 50 label
        // lands at 35 dp plus 100 px.
        float jiange = (float) chartHight / 60;
        String value = "";
        int x2 = CommonUtils.dp(context, 20f);
        int x1 = CommonUtils.dp(context, 30f);
        float y = CommonUtils.dp(context, 35f);
        bottomTextPaint.setTextSize(CommonUtils.dp(context, 15));
        for (int i = 0; i <= 60; i++) {
            value = "";
            // Multiples of ten get the label 60 - i; steps ending in 5 are marked "1", which draws
            // a tick with no text.
            switch (i) {
                case 0:
                    value = "60";
                    break;
                case 5:
                    value = "1";
                    break;
                case 10:
                    value = "50";
                    break;
                case 15:
                    value = "1";
                    break;
                case 20:
                    value = "40";
                    break;
                case 25:
                    value = "1";
                    break;
                case 30:
                    value = "30";
                    break;
                case 35:
                    value = "1";
                    break;
                case 40:
                    value = "20";
                    break;
                case 45:
                    value = "1";
                    break;
                case 50:
                    value = "10";
                    break;
                case 55:
                    value = "1";
                    break;

            }
            // Ticks are drawn 5 dp above y, the baseline the label text uses.
            if (value.equals("1")) {
                canvas.drawLine(x1, y - CommonUtils.dp(context, 5f), CommonUtils.dp(context, 40f), y - CommonUtils.dp(context, 5f), bottomTextPaint);
            } else if (!value.equals("")) {
                canvas.drawText(value, x2, y, bottomTextPaint);
                canvas.drawLine(x1, y - CommonUtils.dp(context, 5f), CommonUtils.dp(context, 40f), y - CommonUtils.dp(context, 5f), bottomTextPaint);
            }
            y += jiange;
        }
    }

    private void canvasJingQi(Canvas canvas) {
        int lineX = CommonUtils.dp(context, 40f);
        canvas.drawLine(lineX, 0, lineX, getHeight() - CommonUtils.dp(context, 13f) - CommonUtils.dp(context, 20f), bottomTextPaint);
        // Integer division drops the remainder, so chartHight 705 gives 50 px steps and the scale
        // ends 5 px short.
        int jiange = chartHight / 14;
        String value = "";
        int x2 = CommonUtils.dp(context, 20f);
        int x1 = CommonUtils.dp(context, 30f);
        int y = CommonUtils.dp(context, 35f);
        bottomTextPaint.setTextSize(CommonUtils.dp(context, 10));
        bottomTextPaint.setTextSize(CommonUtils.dp(context, 15));
        // Fourteen steps; only even i draw, labelled 14 - i, so 14 down to 2 appear and odd steps
        // just advance y.
        for (int i = 0; i < 14; i++) {
            value = "";
            if (i % 2 == 0) {
                switch (i) {
                    case 0:
                        value = "14";
                        break;
                    case 2:
                        value = "12";
                        break;
                    case 4:
                        value = "10";
                        break;
                    case 6:
                        value = "8";
                        break;
                    case 8:
                        value = "6";
                        break;
                    case 10:
                        value = "4";
                        break;
                    case 12:
                        value = "2";
                        break;

                }
                canvas.drawText(value, x2, y, bottomTextPaint);
                canvas.drawLine(x1, y - CommonUtils.dp(context, 5f), CommonUtils.dp(context, 40f), y - CommonUtils.dp(context, 5f), bottomTextPaint);
            }
            y += jiange;
        }

    }

    /**
     * Counter for the Celsius minor labels; as a field it ends each full pass at 2, so the next
     * pass resets it to 10 before first use.
     */
    int index = 10;

    /**
     * Ticks advance from start_cpprdin by jiange, with major labels every ten steps and small
     * digits on the odd steps between them.
     */
    private void canvasTiwen(Canvas canvas) {
        // The axis is drawn in light gray, then the color is set back before any text so labels
        // and later modes use BOTTOM_TEXT_COLOR.
        bottomTextPaint.setColor(Color.parseColor("#EEEEEE"));
        bottomTextPaint.setTextSize(CommonUtils.dp(getContext(), 16));
        String value = "";
        canvas.drawLine(CommonUtils.dp(context, 40f), 0, CommonUtils.dp(context, 40f), getHeight() - CommonUtils.dp(context, 20f) - CommonUtils.dp(context, 20f), bottomTextPaint);
        int start = start_cpprdin;
        bottomTextPaint.setColor(BOTTOM_TEXT_COLOR);
        // The degree-Celsius sign sits above the scale at y = 2 × jiange.
        canvas.drawText("\u2103", CommonUtils.dp(context, 20f), jiange * 2, bottomTextPaint);

        // start grows before the skip test, so the first five steps only move it down and i = 5
        // lands at start_cpprdin + 6 × jiange.
        for (int i = 0; i < 36; i++) {
            value = "1";
            bottomTextPaint.setTextSize(CommonUtils.dp(getContext(), 9));
            start += jiange;
            if (i < 5) {
                continue;
            }
            int x1 = CommonUtils.dp(getContext(), 30);
            int x2 = CommonUtils.dp(getContext(), 22);

            // Steps 5, 15, 25 and 35 carry 38.0 to 35.0 in 12 dp text, so ten steps span one whole
            // label.
            switch (i) {
                case 5:
                    bottomTextPaint.setTextSize(CommonUtils.dp(getContext(), 12));
                    value = "38.0";
                    canvas.drawText(value, x2, start + CommonUtils.dp(getContext(), 5), bottomTextPaint);
                    break;
                case 15:
                    bottomTextPaint.setTextSize(CommonUtils.dp(getContext(), 12));
                    value = "37.0";
                    canvas.drawText(value, x2, start + CommonUtils.dp(getContext(), 5), bottomTextPaint);

                    break;
                case 25:
                    bottomTextPaint.setTextSize(CommonUtils.dp(getContext(), 12));
                    value = "36.0";
                    canvas.drawText(value, x2, start + CommonUtils.dp(getContext(), 5), bottomTextPaint);
                    break;
                case 35:
                    bottomTextPaint.setTextSize(CommonUtils.dp(getContext(), 12));
                    value = "35.0";
                    canvas.drawText(value, x2, start + CommonUtils.dp(getContext(), 5), bottomTextPaint);
                    break;
                default:
                    // Odd steps get 9 dp digits from index: i = 7, 9, 11, 13 give 8, 6, 4, 2, then
                    // i = 17 finds 2, resets to 10 and restarts at 8.
                    if (i % 2 == 1) {
                        if (index == 2) index = 10;
                        index -= 2;
                        value = index + "";
                        canvas.drawText(value, x1, start + CommonUtils.dp(getContext(), 5), bottomTextPaint);
                    }
                    break;
            }

        }
    }


    /**
     * Selects which scale onDraw paints.
     */
    public enum COORDINATE {
        TIWEN, MENSES_ZHOUQI, MENSES_JINGQI, HAOYUNLV
    }
}
