// Stand-in for the SlidingMenu library's com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (not served
// by any registry).
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A side menu behind the activity's content. attachToActivity moves the content into this view;
 * the menu (setMenu) lies behind it. Opening slides the content aside, leaving the behind offset
 * of it in view with a shadow along its edge, and fades the menu in; closing slides it back. The
 * menu opens by toggle() or, in TOUCHMODE_MARGIN, by a swipe from the screen edge, and closes by
 * toggle() or a tap on the content left in view.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int SLIDING_CONTENT = 1;

    private static final int EDGE_DP = 48;

    private final FrameLayout menuFrame;
    private final FrameLayout contentFrame;
    /**
     * The shadow is always this fixed gray gradient in this stub; the library draws whatever
     * drawable was given to its setShadowDrawable, which this stub does not have.
     */
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[] {0x00000000, 0x33000000});
    private final int touchSlop;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private boolean menuShowing;
    private float downX;
    private boolean fromEdge;

    public SlidingMenu(Context context) {
        super(context);
        menuFrame = new FrameLayout(context);
        menuFrame.setVisibility(View.GONE);
        contentFrame = new FrameLayout(context);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setMode(int mode) {
        this.mode = mode;
        ((LayoutParams) menuFrame.getLayoutParams()).gravity = mode == LEFT ? Gravity.LEFT : Gravity.RIGHT;
        requestLayout();
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /**
     * Moves the activity's content views into this view and puts this view in their place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored in this stub, so the content view's children are always moved, as
        // the library does for SLIDING_CONTENT; the library's SLIDING_WINDOW wraps the decor
        // view's content instead, title or action bar included.
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            contentFrame.addView(child);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        menuFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, menuFrame, true);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        menuShowing = !menuShowing;
        float shift = menuShowing ? menuWidth() * (mode == LEFT ? 1 : -1) : 0;
        if (menuShowing) {
            menuFrame.setVisibility(View.VISIBLE);
            menuFrame.setAlpha(1 - fadeDegree);
            menuFrame.animate().alpha(1);
        }
        contentFrame.animate().translationX(shift).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!menuShowing) {
                    menuFrame.setVisibility(View.GONE);
                }
                invalidate();
            }
        });
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        menuFrame.getLayoutParams().width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                float edge = EDGE_DP * getResources().getDisplayMetrics().density;
                fromEdge = !menuShowing && touchModeAbove == TOUCHMODE_MARGIN
                        && (mode == LEFT ? downX < edge : downX > getWidth() - edge);
                return menuShowing && onContent(downX);
            case MotionEvent.ACTION_MOVE:
                return fromEdge && Math.abs(ev.getX() - downX) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // In this stub the content never follows the finger, and the menu only toggles when the
        // finger lifts; the library drags the content along with the swipe and then settles it
        // open or closed.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (menuShowing ? onContent(ev.getX()) : fromEdge && (mode == LEFT) == (ev.getX() > downX)) {
                toggle();
            }
            fromEdge = false;
        }
        return true;
    }

    private boolean onContent(float x) {
        return mode == LEFT ? x >= menuWidth() : x <= getWidth() - menuWidth();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float shift = contentFrame.getTranslationX();
        if (shift != 0 && shadowWidth > 0) {
            int edge = (int) (shift > 0 ? shift : getWidth() + shift);
            shadow.setOrientation(shift > 0 ? GradientDrawable.Orientation.LEFT_RIGHT
                    : GradientDrawable.Orientation.RIGHT_LEFT);
            shadow.setBounds(shift > 0 ? edge - shadowWidth : edge, 0, shift > 0 ? edge : edge + shadowWidth, getHeight());
            shadow.draw(canvas);
        }
    }
}
