/*
 * Base dialog whose constructor sets up the window before any subclass content is added. show and
 * dismiss wrap the Dialog calls in try/catch. show skips showing while an owning Activity is
 * finishing. When either lock flag is true, dispatchTouchEvent and onBackPressed consume input.
 * The lifecycle overrides log under the concrete class name kept in tag.
 */
package com.alvolix.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Base dialog with no title, a transparent background and a dimmed window behind it; show is
 * skipped while the owning Activity is finishing.
 */
public class BaseDialog2 extends Dialog {

    protected DisplayMetrics displayMetrics;
    /**
     * Starts at 1. setScale replaces it and returns this so calls can be chained.
     */
    protected float scale = 1;

    /**
     * TAG
     */
    protected String tag;
    /**
     * The context given to the constructor. show and dismissSafely check whether it is an
     * Activity, and dpToPx reads its display density.
     */
    protected Context context2;

    /**
     * 为true时拦截触摸事件和返回键
     */
    private boolean backLocked;
    /**
     * 为true时拦截触摸事件和返回键
     */
    private boolean touchLocked;

    /**
     * TOP容器
     */
    protected LinearLayout topLayout;
    /**
     * 容器
     */
    protected LinearLayout bottomLayout;

    protected float sizeScale;

    /**
     * 是否能触摸框外消失
     */
    protected boolean canceledOnTouchOutside;
    /**
     * 窗口宽度系数
     */
    protected float widthRatio;


    /**
     * initWindow runs here because requestWindowFeature must come before setContentView, which
     * subclasses call in onCreate. tag uses the runtime subclass name, so logs name the concrete
     * dialog.
     */
    public BaseDialog2(Context context) {
        super(context);
        initWindow();
        this.context2 = context;
        tag = getClass().getSimpleName();
        Log.d(tag, "constructor");
    }

    /**
     * 无标题、透明背景、背后窗口变暗
     */
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Left empty. Subclasses call super.onCreate and then set their own layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Records the flag in the field before passing it to Dialog, so subclasses can read the
        // current setting.
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * 展示
     */
    @Override
    public void show() {
        /**
         * 如果是Activity Context，先判断Activity状态
         */
        if(context2 instanceof Activity ) {
            Activity activity = (Activity) context2;
            // While the Activity is finishing, show does nothing at all, so callers get no error
            // and no dialog. An exception thrown from Dialog.show is logged and not rethrown.
            if(activity != null && !activity.isFinishing()) {
                        try {
                            BaseDialog2.super.show();
                        } catch(Exception e) {
                            Log.e("nadia", e+"");
                        }

            }
        }else {
            try {
                // Contexts that are not Activities are shown directly. Any exception is dropped
                // without logging.
                BaseDialog2.super.show();
            }catch (Exception e){
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(tag, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(tag, "onStop");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(tag, "onDetachedFromWindow");
    }

    @Override
    public void dismiss() {
        // Every dismiss, including the ones subclasses make after a button click, goes through
        // dismissSafely.
        dismissSafely();
    }

    /**
     * 关闭之前判断Activity状态
     */
    public void dismissSafely() {
        if(context2 instanceof Activity) {
            Activity activity = (Activity) context2;
            // Also runs while the Activity is finishing; exceptions from dismiss are ignored.
            if( activity != null ) {
                try {
                    // super.dismiss calls Dialog.dismiss rather than the overridden dismiss, so
                    // there is no recursion back into dismissSafely.
                    super.dismiss();
                }catch (Exception e){}
            }
        } else {
            try {
                super.dismiss();
            }catch (Exception e){}
        }
    }

    /**
     * 使用动画
     */
    public void showWithAnimation(final int animResId) {
        Window window = getWindow();
        // The animation is set on the window before show, so it applies when the window appears.
        window.setWindowAnimations(animResId);
        show();
    }

    /**
     * 是否允许dialog背后的window变暗
     */
    public BaseDialog2 setDimBehind(boolean boo){
        // initWindow has already added FLAG_DIM_BEHIND, so true keeps the default and false clears
        // it. Returns this for chaining.
        if(boo)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    /**
     * 设置缩放比例
     */
    public BaseDialog2 setScale(float scale){
        this.scale = scale;
        return this;
    }

    public BaseDialog2 setWidthRatio(float ratio){
        this.widthRatio = ratio;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true marks the event as handled, so the dialog's views never receive it while
        // either flag is set. Otherwise the event is dispatched normally.
        return backLocked || touchLocked || super.dispatchTouchEvent(event);
    }


    @Override
    public void onBackPressed() {
        // Either lock blocks the back key, so Dialog's default cancel on back does not run.
        if (backLocked || touchLocked){
            return;
        }
        super.onBackPressed();
    }

    protected int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // density 2.0 and 10.3 dp give 20.6 + 0.5 = 21.1, which becomes 21.
        return (int) (context2.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
