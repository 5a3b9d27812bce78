/*
 * Draws one vertical marker line four grid widths from the left, which is half the display width.
 * Until drawReview supplies a positive y it draws a single long line; after that, a colored line
 * runs from the top to a dot 50 dp above y and a thin gray line continues downward. drawReview
 * also picks the color: pink when higherThanToday is true, gray otherwise.
 */
package com.alvolix.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.alvolix.util.CommonUtils;

public class DriftView extends View {

    int backgroundGridWidth;
    Paint paint;
    Paint paint1;

    private final int PINK_COLOR = Color.parseColor("#ff6688");
    private final int GARY_COLOR = Color.parseColor("#EEEEEE");
    private int TopLineColor = Color.parseColor("#9B9A9B");
    /**
     * Extra height kept clear below the gray line's lower end.
     */
    int topTextHight;
    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here.
     */
    private final int DOT_OUTER_CIR_RADIUS = CommonUtils.dp(getContext(), 2f);
    /**
     * Zero until drawReview is called; onDraw treats any y of zero or less as having no position.
     */
    float y = 0;

    public void setTopTextHight(int topTextHight) {
        this.topTextHight = topTextHight;
        invalidate();
    }

    public DriftView(Context context) {
        super(context);
        init();
    }

    public DriftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DriftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //表格宽度为屏幕宽度的八分之一
        backgroundGridWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 8;

        paint = new Paint();
        paint1 = new Paint();


        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CommonUtils.dp(getContext(), 1.8f));
        paint.setColor(PINK_COLOR);

        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(CommonUtils.dp(getContext(), 0.8f));
        paint1.setColor(GARY_COLOR);

    }

    public void drawReview(float y, boolean higherThanToday) {
        this.y = y;
        if (higherThanToday) {
            TopLineColor = Color.parseColor("#ff6688");
        } else {
            TopLineColor = Color.parseColor("#9B9A9B");
        }
        paint.setColor(TopLineColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (y > 0) {
            // The gray line starts 72 dp above y, higher than the dot at y - 50 dp, and ends 72 dp
            // plus topTextHight above the bottom.
            canvas.drawLine(backgroundGridWidth * 4, y - CommonUtils.dp(getContext(), 72), backgroundGridWidth * 4, getHeight() - CommonUtils.dp(getContext(), 72) - topTextHight, paint1);
            canvas.drawLine(backgroundGridWidth * 4, 0, backgroundGridWidth * 4, y - CommonUtils.dp(getContext(), 50), paint);

            // This local paint1 shadows the gray field paint and fills the dot in TopLineColor
            // with antialiasing.
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setColor(TopLineColor);
            canvas.drawCircle(backgroundGridWidth * 4, y - CommonUtils.dp(getContext(), 50), DOT_OUTER_CIR_RADIUS, paint1);

        } else {
            // With no position, the colored line runs from the top to 92 dp above the bottom.
            canvas.drawLine(backgroundGridWidth * 4, 0, backgroundGridWidth * 4, getHeight() - CommonUtils.dp(getContext(), 72) - CommonUtils.dp(getContext(), 20), paint);
        }
    }
}
