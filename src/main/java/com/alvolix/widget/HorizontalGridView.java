/*
 * Lays its children out in one horizontal row of square cells whose side comes from setWidth,
 * leaving a gap of setSpace at each cell's left. The column count read from XML takes no part in
 * measuring or layout.
 */
package com.alvolix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alvolix.R;
import com.alvolix.util.CommonUtils;

public class HorizontalGridView extends ViewGroup {

    private int mColumnCount = 3;
    private int childHeight = 0;
    private int childWidth = 0;
    private int width;
    private int space;

    private Context context;

    public HorizontalGridView(Context context) {
        super(context);
        this.context = context;
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AddPicTureGridView);
        mColumnCount = a.getInt(R.styleable.AddPicTureGridView_grid_column, 3);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is one cell per child plus 10dp each; e.g. three children, 300 px cells at density
        // 3 give 900 + 90 = 990 px wide and 300 px high.
        int count = getChildCount();
        int width = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Measures each child unconstrained; childHeight and childWidth end up holding the
            // last child's size.
            view.measure(0, 0);
            childHeight = view.getMeasuredHeight();
            childWidth = view.getMeasuredWidth();
            if (childWidth > width) {
                width = childWidth;
            }

        }
        // Sized from the configured cell width, not the measured children
        setMeasuredDimension(count * this.width + CommonUtils.dpToPx(context, count * 10), this.width);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int x = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            x += width;
            // Child i spans from i*width + space to (i+1)*width; e.g. width 300 and space 30 place
            // children at 30–300, then 330–600.
            view.layout(x - width + space, 0, x, width);
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public void setColumnCount(int column) {
        this.mColumnCount = column;
    }

    public int getChildHeight() {
        return childHeight;
    }

    public int getChildWidth() {
        return childWidth;
    }
}
