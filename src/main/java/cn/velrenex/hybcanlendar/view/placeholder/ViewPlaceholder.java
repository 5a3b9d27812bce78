/*
 * Replaces one view in its parent with other views, at the same index and with the same layout
 * params, and can put it back later. The parent, index and params are captured on the first
 * showView, so the target view must be in place by then.
 */
package main.java.cn.velrenex.hybcanlendar.view.placeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基于View的占位符
 */
public class ViewPlaceholder implements Placeholder {

    /** 原来占位的view */
    private View view;

    private View currentView;

    /** 该view的LayoutParams*/
    private ViewGroup.LayoutParams params;

    /** 该view的父view */
    private ViewGroup parent;

    /** 该view在父view中的索引 */
    private int index;

    public ViewPlaceholder(View view) {
        this.view = view;
    }

    /** 抓取占位对象的父对象和位置 */
    private void captureParent() {
        params = view.getLayoutParams();

        // A detached view falls back to the activity content root; if the view is not among that
        // root's children, index keeps its default of 0.
        if (view.getParent() != null) {
            parent = (ViewGroup) view.getParent();
        } else {
            parent = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        }

        int count = parent.getChildCount();
        for (int i = 0; i < count; i++)
            if (view == parent.getChildAt(i)) {
                index = i;
                break;
            }

        currentView = view;
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }

    /** 隐藏并还原 */
    @Override
    public void restore() {
        showView(view);
    }

    /** 显示指定view，如果占位符处于隐藏状态，则重新显示 */
    @Override
    public void showView(View view) {
        if (parent == null)
            captureParent();

        currentView = view;

        //当前的view如果被占位，或者占位已经被隐藏，需要重新占回
        if (parent.getChildAt(index) != view) {
            // This local parent is the shown view's current parent. The view is detached from it
            // so that it can be added here.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
            // Example: children [A, target, C] give index 1; showView(loading) yields [A, loading,
            // C], and restore yields [A, target, C] again.
            this.parent.removeViewAt(index);
            this.parent.addView(view, index, params);
        }
    }

    @Override
    public View inflateLayout(int layoutRes) {
        return LayoutInflater.from(view.getContext()).inflate(layoutRes, null);
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    /** 原来占位的view */
    @Override
    public View getOriginalView() {
        return view;
    }
}
