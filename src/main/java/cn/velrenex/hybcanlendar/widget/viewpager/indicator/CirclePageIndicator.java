/*
 * Draws one dot per real page of the attached InfiniteViewPager, as a row centred in the view, and
 * fills the dot at getRealCurrentItem. It listens to page changes only to redraw when a page is
 * selected, so the filled dot jumps rather than slides. With fewer than two pages nothing is
 * drawn.
 */
package main.java.cn.velrenex.hybcanlendar.widget.viewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import main.java.cn.velrenex.hybcanlendar.widget.viewpager.InfiniteViewPager;

/**
 * A row of dots under an InfiniteViewPager, one per real page; the dot of the page shown is
 * filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private InfiniteViewPager viewPager;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and centre-to-centre spacing are 3 dp and 10 dp, turned into pixels once here.
     */
    private final float radius;
    private final float spacing;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 10 * density;
        fillPaint.setColor(0xFFFF6B9A);
        pagePaint.setColor(0xB3FFFFFF);
    }

    public void setViewPager(InfiniteViewPager pager) {
        // Unhooks from the old pager so it stops redrawing this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewPager == null ? 0 : viewPager.getRealCount();
        if (count < 2) {
            return;
        }
        int current = viewPager.getRealCurrentItem();
        // Centres the row: width 200, spacing 20 px, 3 dots gives 100 - 20 = 80, so dots at 80,
        // 100 and 120.
        float startX = getWidth() / 2f - spacing * (count - 1) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, y, radius, i == current ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position given is the looped one, so onDraw reads the real page from the pager
        // instead.
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
