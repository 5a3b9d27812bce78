/*
 * Draws a calendar grid of 6 rows by 7 columns on an Android View, colours each day by menstrual
 * and ovulation state, and reports taps, size and month changes to a CalendarListener. The fill
 * methods build WeekRow objects holding DayCell entries from the static mShowDate and the shared
 * CalendarPanel.selectedDay. refreashMenstData loads a per-day CustomDate list from
 * MenstCycleUtil, and at draw time WeekRow.draw swaps those entries into the cells before each
 * DayCell paints itself. onSizeChanged sets the square cell size that all drawing and hit testing
 * scale by. Navigation methods change mShowDate's month or the style and call update, which
 * refills and redraws.
 */
package com.alvolix.widget.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Canvas.EdgeType;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.alvolix.mode.CustomDate;
import com.alvolix.mode.CustomDate.NormalState;
import com.alvolix.ui.CalendarPanel;
import com.alvolix.util.CalendarUtils;
import com.alvolix.util.CalendarUtils2;
import com.alvolix.util.cycle.MenstCycleUtil;

import java.util.List;

public class CalendarView extends View {

    /**
     * Besides the column count, onDraw uses it to size the clip and fillNormalMonthData uses it in
     * its bottom-row test.
     */
    private static final int WEEK = 7;

    public static final int TOTAL_COL = 7;

    public static final int TOTAL_ROW = 6;

    /**
     * Static, so every CalendarView instance reads and moves the same shown month; the fill
     * methods read its year, month and day, and the slide methods change it in place.
     */
    private static CustomDate mShowDate;

    /**
     * Slot j holds grid row j; fillNormalMonthData recreates all six, while fillWeekDate recreates
     * only slot 0.
     */
    private WeekRow[] rows = new WeekRow[TOTAL_ROW];

    /**
     * Near-white fill for the circle drawn behind a clicked day.
     */
    private Paint mCirclePaint;

    /**
     * Red fill for menstrual bands, circles and half-rounded ends.
     */
    private Paint mbanyuanePaint;

    /**
     * Tan fill for ovulation bands, circles and half-rounded ends.
     */
    private Paint mRectPaint;

    /**
     * Shared by every DayCell, so each cell sets its colour before drawing; onSizeChanged sizes
     * its text to a third of a cell.
     */
    private Paint mTextPaint;

    private int mViewWidth;

    private int mViewHight;

    /**
     * Side of one square cell in pixels; it stays 0 until onSizeChanged runs.
     */
    private int mCellSpace;

    /**
     * Fixed pixel size of the small state and note icons, not scaled with the cell.
     */
    private int mensesWidth = 30;

    public static final int MONTH_STYLE = 0;

    public static final int WEEK_STYLE = 1;

    /**
     * Static like mShowDate, so the constructors and switchStyle change the mode for every
     * instance.
     */
    public static int style = MONTH_STYLE;

    private boolean isfrast = false;

    /**
     * The tap is resolved against this down point, not the release point.
     */
    private float mDownX;

    private float mDownY;

    private int touchSlop;

    /**
     * Count of previous-month cells seen so far in the current onDraw pass; WeekRow.draw subtracts
     * it to turn a grid position into an index into customDateList.
     */
    private int past_mouth_count = 0;

    /**
     * Set once fillWeekDate steps back past day 1; every column filled after that point belongs to
     * the previous month.
     */
    private boolean isWeekPastMouth = false;

    private CalendarListener mCallBack;

    private CustomDate now_date;
    /**
     * Once set it stays true for the life of the view.
     */
    private boolean callBackCellSpace;

    /**
     * Stays null with the three framework constructors; refreashMenstData passes it to
     * MenstCycleUtil.
     */
    private Context context;

    /**
     * Used by layout inflation; mCallBack stays null here, so the initial fill reports nothing.
     */
    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Style and listener are assigned before init because initDate reads style and the initial
     * fill reports the selected date and row count through mCallBack.
     */
    public CalendarView(Context context, int style, CalendarListener callBack) {
        super(context);
        this.style = style;
        this.mCallBack = callBack;
        this.context = context;
        init(context);
    }

    public CalendarView(Context context, int style, CalendarListener callBack,
                        boolean isfrast) {
        super(context);
        this.style = style;
        this.mCallBack = callBack;
        this.context = context;
        this.isfrast = isfrast;
        init(context);
    }

    /**
     * Creates the paints and reads the touch slop, then builds the first grid; a hardware layer is
     * requested on API 11 and up, except in the layout editor.
     */
    private void init(Context context) {
        if (!isInEditMode()) {
            if (Build.VERSION.SDK_INT >= 11) {
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Style.FILL);
        mCirclePaint.setColor(Color.parseColor(CalendarPanel.colorNearWhite));

        mbanyuanePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mbanyuanePaint.setStyle(Style.FILL);
        mbanyuanePaint.setColor(Color.parseColor(CalendarPanel.colorRed));

        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectPaint.setStyle(Style.FILL);
        mRectPaint.setColor(Color.parseColor(CalendarPanel.colorTan));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initDate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset on each pass because WeekRow.draw adds to it across rows; without the reset the
        // list index would drift further back every frame.
        past_mouth_count = 0;
        // 在rect内绘制
        canvas.clipRect(new Rect(0, 0, mCellSpace * WEEK, mCellSpace * WEEK));
        canvas.quickReject(0, 0, mCellSpace * WEEK, mCellSpace * WEEK,
                EdgeType.BW);
        // Rows draw top to bottom, and DayCell.draw relies on that: it reads the date of the
        // previous cell in reading order, which must already hold its customDateList entry.
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] != null)
                rows[i].draw(canvas);
        }
        if (CalendarPanel.selectedDay != null) {
            // Indexes the grid with the stored row and column. The date reported is the one the
            // cell holds after this draw.
            DayCell day = rows[CalendarPanel.selectedDay.row].days[CalendarPanel.selectedDay.column];
            CustomDate date = day.date;
            if (mCallBack != null)
                mCallBack.onSelectedDateDrawn(date);
        }

    }

    /**
     * Both styles pick a starting mShowDate, but here the grid is filled month-wise either way,
     * without cycle data.
     */
    private void initDate() {
        if (style == MONTH_STYLE) {
            mShowDate = new CustomDate();
        } else if (style == WEEK_STYLE) {
            mShowDate = CalendarUtils.getNextWeekStart();
        }
        firstFillMonthDate();
    }

    /**
     * Resets the shown date to a fresh CustomDate and refills in the current style, which also
     * fires onDateChanged.
     */
    private void backToInit() {
        mShowDate = new CustomDate();
        fillDate();
    }

    @Override
    protected void onSizeChanged(int width, int higth, int oldw, int oldh) {
        super.onSizeChanged(width, higth, oldw, oldh);
        mViewWidth = width;
        mViewHight = higth;
        // Cells are square, so the tighter axis decides: for 700 by 480 this is min(80, 100) = 80,
        // which gives a grid height of 480 and a text size of 80 / 3 = 26.
        mCellSpace = Math.min(mViewHight / TOTAL_ROW, mViewWidth / TOTAL_COL);
        // onCellSpaceChanged fires only for the first size.
        if (!callBackCellSpace) {
            if (mCallBack != null)
                mCallBack.onCellSpaceChanged(mCellSpace);
            callBackCellSpace = true;

        }
        if (mCallBack != null)
            mCallBack.onGridHeightChanged(mCellSpace * TOTAL_ROW);
        mTextPaint.setTextSize(mCellSpace / 3);
    }

    /**
     * A down/up pair that moved less than the touch slop on both axes counts as a tap; returning
     * true keeps the view receiving the gesture, so ACTION_UP arrives.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = 0;
        float eventY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                eventX = event.getX();
                eventY = event.getY();

                float disX = eventX - mDownX;

                float disY = eventY - mDownY;
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    // Integer division by the cell side picks the cell: with 100-pixel cells, a
                    // press at (250, 130) maps to column 2, row 1.
                    int col = (int) (mDownX / mCellSpace);
                    int row = (int) (mDownY / mCellSpace);
                    measureClickCell(col, row);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Selects an in-month cell. It stores a new DayCell sharing the cell's CustomDate in
     * CalendarPanel.selectedDay, clears clickState on every cell, marks this one, writes its
     * column and row onto the date, reports it and posts a redraw. Taps on previous-month or
     * next-month cells, and indexes past the grid, do nothing.
     */
    private void measureClickCell(int col, int row) {
        if (col >= TOTAL_COL || row >= TOTAL_ROW)
            return;
        if (rows[row] != null) {
            if (rows[row].days[col].state != State.PAST_MONTH_DAY
                    && rows[row].days[col].state != State.NEXT_MONTH_DAY) {
                CalendarPanel.selectedDay = new DayCell(rows[row].days[col].date, rows[row].days[col].state, rows[row].days[col].column,
                        rows[row].days[col].row);
                if (CalendarPanel.selectedDay.state == State.NEXT_MONTH_DAY
                        || CalendarPanel.selectedDay.state == State.PAST_MONTH_DAY) {
                    return;
                }
                // Clearing every cell first leaves at most one CLICK_DAY in the grid.
                for (int i = 0; i < rows.length; i++) {
                    for (int j = 0; j < rows[i].days.length; j++) {
                        rows[i].days[j].date.clickState = CustomDate.ClickState.NORMAL_DAY;
                    }
                }
                rows[row].days[col].date.clickState = CustomDate.ClickState.CLICK_DAY;
                CustomDate date = rows[row].days[col].date;
                // Column and row are written onto the date itself, so the listener gets the cell
                // position with it.
                date.week = col;
                date.row = row;
                mCallBack.onDateClicked(date);
                postInvalidate();
            }
        }
    }

    /**
     * Cell kind set by the fill. PAST_MONTH_DAY and NEXT_MONTH_DAY cells draw nothing and ignore
     * taps; TODAY draws like CURRENT_MONTH_DAY but with its own label and starting colour.
     */
    enum State {
        CURRENT_MONTH_DAY, PAST_MONTH_DAY, NEXT_MONTH_DAY, TODAY
    }

    /**
     * One grid cell. Its column and row fix its pixel position, and WeekRow.draw may replace its
     * date with the matching customDateList entry.
     */
    public class DayCell {
        public CustomDate date;
        public State state;
        public int column;
        public int row;


        /**
         * i is the column and j the row.
         */
        public DayCell(CustomDate date, State state, int i, int j) {
            this.date = date;
            this.state = state;
            this.column = i;
            this.row = j;
        }

        /**
         * Paints one cell in layers: first a band, circle or half-rounded shape chosen from
         * normalState, then a note icon, then, for the clicked day, the selection circle with
         * white icons, and last the day number. Text colour starts white and each branch overrides
         * it, because mTextPaint is shared by all cells.
         */
        public void draw(Canvas canvas) {

            String content = date.day + "";

            // Icons are centred horizontally and start 63% of the way down the cell: with 90-pixel
            // cells at column 2, row 1 and iconWidth 30, x = 225 - 15 = 210 and y = 146.
            int iconX = (int) ((column + 0.5) * mCellSpace) - iconWidth / 2;
            int iconY = (int) ((row + 0.63) * mCellSpace);

            // The band rectangle spans the full cell width and the middle 90% of its height, so
            // neighbouring cells join into one strip.
            float topleftX = column * mCellSpace;
            float topleftY = (float) ((row + 0.05) * mCellSpace);
            float bottomRightX = (column + 1) * mCellSpace;
            float bottomRightY = (float) ((row + 0.95) * mCellSpace);
            // 结束时间 所在月份的最后一天
            int endDay = CalendarUtils2.getDaysInMonth(date.year, date.month);

            // 默认白色
            mTextPaint.setColor(Color.parseColor(CalendarPanel.colorWhite));
            // 底色
            switch (state) {
                // Out-of-month cells leave the outer switch here, so they get no shape, icon or
                // number.
                case NEXT_MONTH_DAY:
                case PAST_MONTH_DAY:
                    break;
                // No break: today falls through to the current-month drawing with its label
                // replaced, and the normalState branches below may still override the ivory
                // colour.
                case TODAY:
                    mTextPaint.setColor(Color.parseColor(CalendarPanel.colorIvory));
                    content = "今";
                    // 今天与当月日期一样继续绘制
                case CURRENT_MONTH_DAY:
                    switch (date.normalState) {
                        case MENSTRUAL_PERIOD_DAY:
                            mTextPaint.setColor(Color.parseColor(CalendarPanel.colorPink));
                            break;
                        case OVULATION_PERIOD_DAY:
                            mTextPaint.setColor(Color.parseColor(CalendarPanel.colorAmber));
                            break;
                        case OVULATION_DAY:
                            mTextPaint.setColor(Color.parseColor(CalendarPanel.colorAmber));
                            drawImage(canvas, CalendarPanel.ovulationDayIcon, iconX, iconY, iconWidth, iconWidth);
                            break;
                        // Start of a red run: normally a shape rounded on the left that runs into
                        // the next cell. A full circle is drawn instead for today, and for a
                        // month's last day unless that day sits in the last column.
                        case MENST_COME_DAY:
                            if (state == State.TODAY) {
                                canvas.drawCircle((float) ((column + 0.5) * mCellSpace), (float) ((row + 0.5) * mCellSpace), (float) (mCellSpace / 2.4), mbanyuanePaint);
                            } else {
                                mTextPaint.setColor(Color.parseColor(CalendarPanel.colorWhite));
                                if (endDay == date.day) {
                                    if (column == TOTAL_COL - 1) {
                                        drawBanCrice(canvas, true,
                                                mbanyuanePaint, column, row);
                                    } else {
                                        canvas.drawCircle((float) ((column + 0.5) * mCellSpace), (float) ((row + 0.5) * mCellSpace), (float) (mCellSpace / 2.4), mbanyuanePaint);
                                    }
                                } else {
                                    drawBanCrice(canvas, true, mbanyuanePaint, column, row);
                                }
                            }
                            drawImage(canvas, CalendarPanel.triangleIcon, iconX, iconY, mensesWidth, mensesWidth);
                            break;
                        // End of a red run: a shape rounded on the right that reaches back into
                        // the previous cell, or a full circle when the day is day 1 outside column
                        // 0.
                        case MENST_GO_DAY:
                            if (date.clickState != CustomDate.ClickState.CLICK_DAY) {
                                mTextPaint.setColor(Color.parseColor(CalendarPanel.colorWhite));
                            }
                            if (date.day == 1) {
                                if (column == 0) {
                                    drawBanCrice(canvas, false, mbanyuanePaint, column, row);
                                } else {
                                    canvas.drawCircle((float) ((column + 0.5) * mCellSpace),  (float) ((row + 0.5) * mCellSpace), (float) (mCellSpace / 2.4), mbanyuanePaint);
                                }
                            } else {
                                drawBanCrice(canvas, false, mbanyuanePaint, column, row);
                            }
                            drawImage(canvas, CalendarPanel.squareIcon, iconX, iconY, mensesWidth, mensesWidth);
                            break;
                        // Looks at the previous cell in reading order, which is the last cell of
                        // the previous row when in column 0, and none for the grid's first cell.
                        // If that cell ended a red run, this tan day stands alone as a full
                        // circle; otherwise it closes the tan run the way MENST_GO_DAY closes a
                        // red one.
                        case OVUL_GO_DAY:
                            mTextPaint.setColor(Color.parseColor(CalendarPanel.colorWhite));
                            NormalState menst_go_days = NormalState.NOT_MENST_DAY;
                            if (column > 0) {
                                menst_go_days = rows[row].days[column - 1].date.normalState;
                            } else {
                                if (row > 0) {
                                    menst_go_days = rows[row - 1].days[TOTAL_COL - 1].date.normalState;
                                }
                            }
                            if (menst_go_days == NormalState.MENST_GO_DAY) {
                                canvas.drawCircle((float) ((column + 0.5) * mCellSpace), (float) ((row + 0.5) * mCellSpace),
                                        (float) (mCellSpace / 2.4), mRectPaint);
                            } else {
                                if (date.day == 1) {
                                    if (column == 0) {
                                        drawBanCrice(canvas, false, mRectPaint, column, row);
                                    } else {
                                        canvas.drawCircle((float) ((column + 0.5) * mCellSpace),  (float) ((row + 0.5) * mCellSpace),
                                                (float) (mCellSpace / 2.4), mRectPaint);
                                    }
                                } else {
                                    drawBanCrice(canvas, false, mRectPaint, column, row);
                                }
                            }
                            break;
                        // Middle of a red run: a full-width rectangle, except that today and a
                        // month's last day outside the last column get a right-rounded end, and
                        // day 1 gets a left-rounded start.
                        case MENST_PERIOD_DAY:
                            mTextPaint.setColor(Color.parseColor(CalendarPanel.colorWhite));
                            if (state == State.TODAY) {
                                drawBanCrice(canvas, false, mbanyuanePaint, column, row);
                            } else {
                                if (endDay == date.day) {
                                    if (column == TOTAL_COL - 1) {
                                        canvas.drawRect(topleftX, topleftY, bottomRightX, bottomRightY, mbanyuanePaint);
                                    } else {
                                        drawBanCrice(canvas, false, mbanyuanePaint, column, row);
                                    }
                                } else {
                                    if (date.day == 1) {
                                        drawBanCrice(canvas, true, mbanyuanePaint, column, row);
                                    } else {
                                        canvas.drawRect(topleftX, topleftY, bottomRightX, bottomRightY, mbanyuanePaint);
                                    }
                                }
                            }
                            break;
                        // Middle of a tan run: rounded start right after a red run's end day,
                        // rounded end on the month's last day, rounded start on day 1 unless it is
                        // in column 0, and a full rectangle otherwise.
                        case OVUL_PERIOD_DAY:
                            NormalState menst_period_days = NormalState.NOT_MENST_DAY;
                            if (column > 0) {
                                menst_period_days = rows[row].days[column - 1].date.normalState;
                            } else {
                                if (row > 0) {
                                    menst_period_days = rows[row - 1].days[TOTAL_COL - 1].date.normalState;
                                }
                            }
                            if (menst_period_days == NormalState.MENST_GO_DAY) {
                                drawBanCrice(canvas, true, mRectPaint, column, row);
                            } else {
                                if (endDay == date.day) {
                                    drawBanCrice(canvas, false, mRectPaint, column, row);
                                } else {
                                    if (date.day == 1) {
                                        if (column == 0) {
                                            canvas.drawRect(topleftX, topleftY, bottomRightX, bottomRightY, mRectPaint);
                                        } else {
                                            drawBanCrice(canvas, true, mRectPaint, column, row);
                                        }
                                    } else {
                                        canvas.drawRect(topleftX, topleftY, bottomRightX, bottomRightY, mRectPaint);

                                    }
                                }
                            }
                            mTextPaint.setColor(Color.parseColor(CalendarPanel.colorWhite));
                            break;
                        // Start of a tan run, with the same last-day rule as MENST_COME_DAY.
                        case OVUL_COME_DAY:
                            mTextPaint.setColor(Color.parseColor(CalendarPanel.colorWhite));
                            if (CalendarUtils2.getDaysInMonth(date.year, date.month) == date.day) {
                                if (column == TOTAL_COL - 1) {
                                    drawBanCrice(canvas, true, mRectPaint, column, row);
                                } else {
                                    canvas.drawCircle((float) ((column + 0.5) * mCellSpace), (float) ((row + 0.5) * mCellSpace),
                                            (float) (mCellSpace / 2.4), mRectPaint);
                                }
                            } else {

                                drawBanCrice(canvas, true, mRectPaint, column, row);
                            }
                            break;
                        // Same band rules as OVUL_PERIOD_DAY, with the ovulation icon drawn on
                        // top.
                        case OVUL_DAY:
                            mTextPaint.setColor(Color.parseColor(CalendarPanel.colorWhite));
                            NormalState ovul_days = NormalState.NOT_MENST_DAY;
                            if (column > 0) {
                                ovul_days = rows[row].days[column - 1].date.normalState;
                            } else {
                                if (row > 0) {
                                    ovul_days = rows[row - 1].days[TOTAL_COL - 1].date.normalState;
                                }
                            }
                            if (ovul_days == NormalState.MENST_GO_DAY) {
                                drawBanCrice(canvas, true, mRectPaint, column, row);
                            } else {
                                if (endDay == date.day) {
                                    drawBanCrice(canvas, false, mRectPaint, column, row);
                                } else {
                                    if (date.day == 1) {
                                        if (column == 0) {
                                            canvas.drawRect(topleftX, topleftY, bottomRightX, bottomRightY, mRectPaint);
                                        } else {
                                            drawBanCrice(canvas, true, mRectPaint, column, row);
                                        }
                                    } else {
                                        canvas.drawRect(topleftX, topleftY, bottomRightX, bottomRightY, mRectPaint);
                                    }
                                }
                            }

                            drawImage(canvas, CalendarPanel.ovulationDayIcon, iconX, iconY, iconWidth, iconWidth);
                            break;
                        case NOT_MENST_DAY:

                            // Days later than CalendarPanel.createTimeMillis get translucent text,
                            // and earlier ones get ivory text.
                            if (date.getDateLong() > CalendarPanel.createTimeMillis) {
                                mTextPaint.setColor(Color.parseColor(CalendarPanel.colorTranslucentWhite));
                            } else {
                                mTextPaint.setColor(Color.parseColor(CalendarPanel.colorIvory));
                            }
                            break;
                        default:
                            break;
                    }
                    // Note icons use the same icon slot, so they are skipped for the four
                    // normalStates that have already drawn an icon there.
                    switch (date.noteState) {
                        case DAY_NOTE_HAVE:
                            if (date.normalState != NormalState.MENST_COME_DAY
                                    && date.normalState != NormalState.MENST_GO_DAY
                                    && date.normalState != NormalState.OVUL_DAY
                                    && date.normalState != NormalState.OVULATION_DAY) {
                                drawImage(canvas, CalendarPanel.editWhiteIcon, iconX, iconY, mensesWidth, mensesWidth);
                            }

                            break;
                        case SLEEP_TOGETHER_DAY:
                            if (date.normalState != NormalState.MENST_COME_DAY
                                    && date.normalState != NormalState.MENST_GO_DAY
                                    && date.normalState != NormalState.OVUL_DAY
                                    && date.normalState != NormalState.OVULATION_DAY) {
                                drawImage(canvas, CalendarPanel.tonfangWhiteIcon, iconX, iconY, mensesWidth, mensesWidth);
                            }
                            break;

                        default:
                            break;
                    }
                    switch (date.clickState) {
                        case NORMAL_DAY:

                            break;

                        case CLICK_DAY:// 点击
                            // The selection circle, with radius cell / 2.5, just inside the cell /
                            // 2.4 band circles, covers the band and any icon drawn so far. So the
                            // text turns pink and white variants of the state icons are drawn
                            // again on top.
                            mTextPaint.setColor(Color.parseColor(CalendarPanel.colorPink));
                            canvas.drawCircle((float) ((column + 0.5) * mCellSpace), (float) ((row + 0.5) * mCellSpace),
                                    (float) (mCellSpace / 2.5), mCirclePaint);
                            switch (date.normalState) {
                                case MENST_COME_DAY:
                                    drawImage(canvas, CalendarPanel.triangleWhiteIcon, iconX, iconY, mensesWidth,
                                            mensesWidth);
                                    break;
                                case MENST_GO_DAY:
                                    drawImage(canvas, CalendarPanel.squareWhiteIcon, iconX, iconY, mensesWidth, mensesWidth);

                                    break;
                                case OVUL_DAY:
                                    drawImage(canvas, CalendarPanel.startWhiteIcon, iconX, iconY, iconWidth, iconWidth);
                                    break;
                                case OVULATION_DAY:
                                    drawImage(canvas, CalendarPanel.startWhiteIcon, iconX, iconY, iconWidth, iconWidth);
                                    break;
                            }
                            // Note icons for the clicked day use the plain variants, drawn over
                            // the near-white circle.
                            switch (date.noteState) {
                                case DAY_NOTE_HAVE:
                                    if (date.normalState != NormalState.MENST_COME_DAY
                                            && date.normalState != NormalState.MENST_GO_DAY
                                            && date.normalState != NormalState.OVULATION_DAY
                                            && date.normalState != NormalState.OVUL_DAY) {
                                        drawImage(canvas, CalendarPanel.editIcon, iconX, iconY, mensesWidth, mensesWidth);
                                    }

                                    break;
                                case SLEEP_TOGETHER_DAY:
                                    if (date.normalState != NormalState.MENST_COME_DAY
                                            && date.normalState != NormalState.MENST_GO_DAY
                                            && date.normalState != NormalState.OVULATION_DAY
                                            && date.normalState != NormalState.OVUL_DAY) {
                                        drawImage(canvas, CalendarPanel.tonfangIcon, iconX, iconY, mensesWidth, mensesWidth);
                                    }
                                    break;
                            }
                            break;
                    }
                    // Digits are centred on the cell, while the one-character today label uses a
                    // 1.8 divisor and sits lower. The width of the first character is used as the
                    // text-height estimate: with 90-pixel cells at column 2, row 1, text "15" 20
                    // wide and "1" 10 wide, x = 225 - 10 = 215 and y = 144 - 5 = 139.
                    if (content.equals("今")) {
                        canvas.drawText(content, (float) ((column + 0.5) * mCellSpace - mTextPaint.measureText(content) / 1.8),
                                (float) ((row + 0.7) * mCellSpace - mTextPaint.measureText(content, 0, 1) / 2), mTextPaint);
                    } else {
                        canvas.drawText(content, (float) ((column + 0.5) * mCellSpace - mTextPaint.measureText(content) / 2),
                                (float) ((row + 0.6) * mCellSpace - mTextPaint.measureText(content, 0, 1) / 2), mTextPaint);
                    }
                    break;
            }
        }
    }

    /**
     * Pixel size of the ovulation and star icons, read by DayCell.draw above.
     */
    private int iconWidth = 30;

    /**
     * Draws a half-oval plus a rectangle so that a run of cells reads as one strip with rounded
     * ends. With isendOfDay true, the arc sweeps from 90 to 270 degrees (bottom, left, top) and
     * the rectangle fills from 0.55 of the cell to its right edge, giving a rounded left and a
     * flat right. With false, the arc covers the right half and the rectangle reaches 0.05 into
     * the previous cell, giving a flat left and a rounded right.
     */
    private void drawBanCrice(Canvas canvas, boolean isendOfDay, Paint paint, int column, int row) {
        if (isendOfDay) {
            canvas.drawArc(new RectF((float) (mCellSpace * (column + 0.05)), (float) (mCellSpace * (row + 0.05)),
                            (float) (mCellSpace * (column + 1.05)), (float) (mCellSpace * (row + 0.95))), -270, 180, true,
                    paint);
            canvas.drawRect((float) (mCellSpace * (column + 0.55)), (float) (mCellSpace * (row + 0.05)), mCellSpace
                            * (column + 1), (float) (mCellSpace * (row + 0.95)), paint);
        } else {
            canvas.drawArc(new RectF(mCellSpace * column, (float) (mCellSpace * (row + 0.05)), (float) (mCellSpace * (column + 0.9)),
                    (float) (mCellSpace * (row + 0.95))), -90, 180, true, paint);
            canvas.drawRect((float) (mCellSpace * (column - 0.05)), (float) (mCellSpace * (row + 0.05)), (float) (mCellSpace * (column + 0.53)),
                    (float) (mCellSpace * (row + 0.95)), paint);
        }

    }

    /**
     * Scales the whole bitmap into the w by h box at (x, y); a null canvas or bitmap draws
     * nothing, and any exception from drawing is dropped.
     */
    public void drawImage(Canvas canvas, Bitmap bitmap, int x, int y, int w, int h) {
        if (canvas != null && bitmap != null) {
            try {
                int imgWidth = bitmap.getWidth();
                int imgHeight = bitmap.getHeight();

                android.graphics.Rect src = new android.graphics.Rect();// 图片大小
                android.graphics.Rect dst = new android.graphics.Rect();// 图片绘制的范围
                src.left = 0;
                src.top = 0;
                src.right = imgWidth;
                src.bottom = imgHeight;

                dst.left = x;
                dst.top = y;
                dst.right = x + w;
                dst.bottom = y + h;

                canvas.drawBitmap(bitmap, src, dst, null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Refills the rows for the current style, loading cycle data in both cases, then reports
     * mShowDate through onDateChanged.
     */
    private void fillDate() {
        if (style == MONTH_STYLE) {
            fillMonthDate();
        } else if (style == WEEK_STYLE) {
            fillWeekDate();
        }
        mCallBack.onDateChanged(mShowDate);
    }

    /**
     * 填充一星期内的日期
     */
    private void fillWeekDate() {
        // Fills row 0 from column 6 back to column 0 with the seven days before mShowDate.day, so
        // the anchor day itself is not shown.
        int firstDay = mShowDate.day;// 起始天
        int endDay = CalendarUtils.getDaysInMonth(mShowDate.year,
                mShowDate.month - 1);// 上个月的最后一天
        int day = firstDay;
        rows[0] = new WeekRow(0);
        isWeekPastMouth = false;
        // Worked case: for day 10, columns 0 to 6 hold 3 to 9. For day 3, columns 6 and 5 hold 2
        // and 1, then column 4 wraps to the previous month's last day and counts down from there,
        // marked as past-month.
        for (int j = TOTAL_COL - 1; j >= 0; j--) {
            day -= 1;
            if (day < 1) {
                day = endDay;
                isWeekPastMouth = true;
            }
            CustomDate d = isWeekPastMouth ? new CustomDate(mShowDate.year, mShowDate.month - 1, day)
                    : CustomDate.modifiDayForObject(mShowDate, day);
            // 判断日期是否当天
            if (!isWeekPastMouth && CalendarUtils.isToday(d)) {
                d.week = j;
                d.clickState = CustomDate.ClickState.CLICK_DAY;
                rows[0].days[j] = new DayCell(d, State.TODAY, j, 0);
            } else if (CalendarPanel.selectedDay != null
                    && CalendarPanel.selectedDay.date.day == day && !isWeekPastMouth) {
                d.clickState = CustomDate.ClickState.CLICK_DAY;
                rows[0].days[j] = new DayCell(d, State.CURRENT_MONTH_DAY, j, 0);
            } else if (isWeekPastMouth == true) {
                rows[0].days[j] = new DayCell(d, State.PAST_MONTH_DAY, j, 0);
            } else {
                rows[0].days[j] = new DayCell(d, State.CURRENT_MONTH_DAY, j, 0);
            }
        }
        refreashMenstData();
    }

    /**
     * Builds the month grid without cycle data and without onDateChanged; it runs for the initial
     * grid, and the listener is optional.
     */
    public void firstFillMonthDate() {
        fillNormalMonthData();
        if (mCallBack != null)
            mCallBack.onRowCountChanged(CalendarPanel.visibleRows);
        postInvalidate();
    }

    /**
     * 填充月份的日期
     */
    private void fillMonthDate() {
        // Unlike firstFillMonthDate, this also reloads cycle data before reporting the row count.
        fillNormalMonthData();
        refreashMenstData();
        mCallBack.onRowCountChanged(CalendarPanel.visibleRows);
    }

    /**
     * 填充当前显示月份的单元格数据
     */
    private void fillNormalMonthData() {
        // Today's day number; it is compared only when the shown month is the current month.
        int currentDay = CalendarUtils.getCurrentDay();
        // 上个月的天数
        int preMonthRelyDays = CalendarUtils.getDaysInMonth(mShowDate.year,
                mShowDate.month - 1);
        int currentMonthDays = CalendarUtils.getDaysInMonth(mShowDate.year,
                mShowDate.month);
        int firstDayWeek = CalendarUtils.getFirstWeekdayOfMonth(mShowDate.year,
                mShowDate.month);
        CalendarUtils.getCurrentMonth();
        // 是否为当前月
        boolean isCurrentMonth = false;
        if (CalendarUtils.isInCurrentMonth(mShowDate)) {
            isCurrentMonth = true;
        }
        int day = 0;
        // Position runs from 0 to 41 in reading order. Positions from firstDayWeek up to
        // firstDayWeek + currentMonthDays hold this month; earlier ones count back from the
        // previous month's last day, and later ones count up from 1. With firstDayWeek 3 and a
        // 30-day month after a 31-day one, positions 0-2 hold 29-31, 3-32 hold days 1-30, and
        // 33-41 hold 1-9.
        for (int j = 0; j < TOTAL_ROW; j++) {
            rows[j] = new WeekRow(j);
            for (int i = 0; i < TOTAL_COL; i++) {
                int position = i + j * TOTAL_COL;

                // 这个月的
                if (position >= firstDayWeek
                        && position < firstDayWeek + currentMonthDays) {
                    day++;
                    CustomDate date = CustomDate.modifiDayForObject(mShowDate, day);
                    date.clickState = CustomDate.ClickState.NORMAL_DAY;
                    // Today's cell: if nothing is selected yet, it becomes the selection and is
                    // reported. Then, if the selection has today's day number, the cell is marked
                    // clicked and reported again, so onDateClicked can fire twice for one date.
                    if (isCurrentMonth && day == currentDay) {
                        date.week = i;
                        date.row = j;
                        // 是当前月的当前天
                        // 标着今天,点击
                        rows[j].days[i] = new DayCell(date, State.TODAY,
                                i, j);

                        if (CalendarPanel.selectedDay == null) {

                            CalendarPanel.selectedDay = rows[j].days[i];
                            CalendarPanel.selectedDay.date.row = j;
                            CalendarPanel.selectedDay.date.week = i;
                            if (mCallBack != null) {
                                mCallBack.onDateClicked(CalendarPanel.selectedDay.date);
                            }
                        }
                        if (CalendarPanel.selectedDay.date.day == day) {
                            rows[j].days[i].date.clickState = CustomDate.ClickState.CLICK_DAY;
                            CalendarPanel.selectedDay = rows[j].days[i];
                            if (mCallBack != null)
                                mCallBack.onDateClicked(date);
                        }

                    } else {
                        // Other days become selected when their day number equals the selected
                        // one. A selection carried from a longer month moves to the last day: a
                        // selected 31 in a 30-day month selects day 30.
                        if (CalendarPanel.selectedDay != null && CalendarPanel.selectedDay.date.day == day) {
                            date.clickState = CustomDate.ClickState.CLICK_DAY;
                            rows[j].days[i] = new DayCell(date,
                                    State.CURRENT_MONTH_DAY, i, j);
                            rows[j].days[i].date.row = j;
                            CalendarPanel.selectedDay = rows[j].days[i];
                            if (mCallBack != null)
                                mCallBack.onDateClicked(CalendarPanel.selectedDay.date);
                        } else if (CalendarPanel.selectedDay != null && CalendarPanel.selectedDay.date.day > currentMonthDays && day == currentMonthDays && CalendarPanel.selectedDay.date.day - day > 0) {
                            date.clickState = CustomDate.ClickState.CLICK_DAY;
                            rows[j].days[i] = new DayCell(date,
                                    State.CURRENT_MONTH_DAY, i, j);
                            rows[j].days[i].date.row = j;
                            CalendarPanel.selectedDay = rows[j].days[i];
                            if (mCallBack != null)
                                mCallBack.onDateClicked(CalendarPanel.selectedDay.date);
                        } else {
                            rows[j].days[i] = new DayCell(date,
                                    State.CURRENT_MONTH_DAY, i, j);
                        }
                    }
                } else if (position < firstDayWeek) { // 上个月的最后几天

                    /** 上个月的时间 */
                    CustomDate date = new CustomDate(mShowDate.year, mShowDate.month - 1, preMonthRelyDays
                            - (firstDayWeek - position - 1));
                    date.clickState = CustomDate.ClickState.NORMAL_DAY;
                    rows[j].days[i] = new DayCell(date,
                            State.PAST_MONTH_DAY, i, j);
                } else if (position >= firstDayWeek + currentMonthDays) { // 下个月的头几天
                    CustomDate date = new CustomDate(mShowDate.year, mShowDate.month + 1, position
                            - firstDayWeek - currentMonthDays + 1);
                    date.clickState = CustomDate.ClickState.NORMAL_DAY;
                    // Every next-month cell rewrites visibleRows, so the last value written
                    // stands. At column 6, a next-month day of 7 or more means the whole bottom
                    // row is next month and is hidden: with firstDayWeek 3 and 30 days, position
                    // 41 holds 9, so 5 rows show.
                    if (i == TOTAL_COL - 1 && position - firstDayWeek - currentMonthDays + 1 - WEEK >= 0) {
                        CalendarPanel.visibleRows = TOTAL_ROW - 1;
                    } else {
                        CalendarPanel.visibleRows = TOTAL_ROW;
                    }
                    rows[j].days[i] = new DayCell(date,
                            State.NEXT_MONTH_DAY, i, j);
                }
            }
        }
    }

    /**
     * Cycle-aware dates for the shown month. In month layout, WeekRow.draw reads entry k for day k
     * + 1; while this is null, cells draw the dates from the fill.
     */
    List<CustomDate> customDateList;

    /**
     * Reloads cycle data for mShowDate's month and calls invalidate, which, unlike the
     * postInvalidate used elsewhere, must run on the UI thread.
     */
    private void refreashMenstData() {
        customDateList = MenstCycleUtil.buildMonthDays(context, mShowDate.year, mShowDate.month);
        invalidate();
    }

    /**
     * Rebuilds the month grid but keeps the current cycle list, which WeekRow.draw applies again
     * on the next draw.
     */
    public void requestData() {
        fillNormalMonthData();
        postInvalidate();
    }

    // 刷新小棋标数据
    public void fillMenSes() {
        // No reload while nothing is selected.
        if (CalendarPanel.selectedDay == null) {
            return;
        }
        refreashMenstData();
    }

    /**
     * Reloads cycle data and redraws without rebuilding the rows.
     */
    public void myInvalidate(boolean b) {
        customDateList = MenstCycleUtil.buildMonthDays(context, mShowDate.year, mShowDate.month);
        invalidate();
    }

    /**
     * 刷新界面
     */
    public void update() {
        // Used after mShowDate or the style changes; it refills the rows, then posts a redraw.
        fillDate();
        postInvalidate();
    }

    public void backToday() {
        backToInit();
        postInvalidate();
    }

    /**
     * 传入当前月或周
     *
     * @param style_week 　１代表周， ０代表月
     */
    public void switchStyle(int style_week) {
        // In week mode the anchor day becomes 8 - firstWeek, one past the last day of the month's
        // first grid row, because fillWeekDate shows the seven days before the anchor. If day 1
        // falls in column 3, the anchor is 5 and the row shows the previous month's tail, then
        // days 1-4.
        this.style = style_week;
        if (style_week == MONTH_STYLE) {
            update();
        } else if (style_week == WEEK_STYLE) {
            int firstWeek = CalendarUtils.getFirstWeekdayOfMonth(
                    mShowDate.year, mShowDate.month);
            mShowDate.day = 8 - firstWeek;
            update();
        }
    }

    /**
     * Fills and taps report the selected date, size changes report cell size and grid height, and
     * navigation reports month, style and row-count changes.
     */
    public interface CalendarListener {

        /**
         * Fired on the first size change only.
         */
        void onCellSpaceChanged(int mCellSpace);

        /**
         * 日历点击回调
         *
         * @param clickDate
         */
        void onDateClicked(CustomDate clickDate);

        /**
         * 日历滑动（前一个月，后一个月）回调
         *
         * @param currentDate
         */
        void onDateChanged(CustomDate currentDate);

        /**
         * 日历单元格绘制完毕回调
         */
        void onSelectedDateDrawn(CustomDate date);

        /**
         * @param height 日历gridView的真实高度
         */
        void onGridHeightChanged(int height);

        /**
         * @param type true 代表 向右滑动，false 代表 向左滑动（均切换回月模式）
         */
        void onWeekSwitched(boolean type);

        /**
         * @param visibleRows 滑动或显示日历单元格的行数
         */
        void onRowCountChanged(int visibleRows);
    }

    /**
     * true moves mShowDate back one month and false moves it forward one, wrapping the year at
     * January and December, then refills; unlike the slide methods, it leaves the style unchanged.
     */
    public void setCache(boolean bo) {
        if (bo) {
            if (mShowDate.month == 1) {
                mShowDate.month = 12;
                mShowDate.year = mShowDate.year - 1;
            } else {
                mShowDate.month = mShowDate.month - 1;
            }
            update();
        } else {
            if (mShowDate.month == 12) {
                mShowDate.month = 1;
                mShowDate.year = mShowDate.year + 1;
            } else {
                mShowDate.month = mShowDate.month + 1;
            }
            update();
        }
    }

    /**
     * In month mode this advances one month. In week mode it switches to month mode, tells the
     * listener, and calls itself once, which then advances the month.
     */
    public void rightSilde() {
        if (style == MONTH_STYLE) {
            if (mShowDate.month == 12) {
                mShowDate.month = 1;
                mShowDate.year = mShowDate.year + 1;
            } else {
                mShowDate.month = mShowDate.month + 1;
            }
            update();
        } else if (style == WEEK_STYLE) {
            style = MONTH_STYLE;
            mCallBack.onWeekSwitched(true);
            rightSilde();
        }
    }

    /**
     * Mirror of rightSilde going back one month; in week mode it reports false to onWeekSwitched.
     */
    public void leftSilde() {
        if (style == MONTH_STYLE) {
            if (mShowDate.month == 1) {
                mShowDate.month = 12;
                mShowDate.year = mShowDate.year - 1;
            } else {
                mShowDate.month = mShowDate.month - 1;
            }
            update();
        } else if (style == WEEK_STYLE) {
            style = MONTH_STYLE;
            mCallBack.onWeekSwitched(false);
            leftSilde();
        }
    }

    /**
     * One grid row; index is its row number and decides which customDateList entries its cells
     * read.
     */
    public class WeekRow {
        public DayCell days[] = new DayCell[TOTAL_COL];

        public int index = 0;

        WeekRow(int index) {
            this.index = index;
        }

        public void draw(Canvas canvas) {
            // Any exception, such as an index past the end of the list, silently stops drawing the
            // rest of this row; later rows still draw.
            try {
                for (int i = 0; i < days.length; i++) {
                    if (days[i] != null) {
                        if (days[i].state == State.PAST_MONTH_DAY) {
                            // Previous-month cells are counted across all rows of the pass, so the
                            // list index skips them.
                            past_mouth_count++;
                        }
                        if (customDateList != null && days[i].state != State.PAST_MONTH_DAY && days[i].state != State.NEXT_MONTH_DAY) {
                            // The index is grid position minus the previous-month cells counted so
                            // far. With three leading past cells, column 3 of row 0 reads entry 0
                            // (day 1), and column 0 of row 1 reads entry 7 - 3 = 4 (day 5).
                            CustomDate customDate = customDateList.get(index * 7 + i - past_mouth_count);
                            if (customDate != null) {
                                // The entry replaces the cell's date, so the fill's selection mark
                                // is copied onto it first; without this the clicked day would lose
                                // its mark.
                                if(days[i].date.clickState == CustomDate.ClickState.CLICK_DAY){
                                    customDate.clickState = CustomDate.ClickState.CLICK_DAY;
                                }
                                days[i].date = customDate;
                            }
                        }
                        days[i].draw(canvas);
                    }
                }

            } catch (Exception e) {
            }
        }
    }
}
