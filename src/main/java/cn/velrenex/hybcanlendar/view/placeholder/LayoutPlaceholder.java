/*
 * Placeholder that keeps the original view visible underneath. The original view is moved into a
 * new FrameLayout at its old position, and a blank View is stacked above it. Every call goes to a
 * ViewPlaceholder built on that blank View, so shown content replaces only the overlay.
 */
package main.java.cn.velrenex.hybcanlendar.view.placeholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 基于布局的占位符
 */
public class LayoutPlaceholder implements Placeholder {

    /** 原占位View */
    private View originalView;

    private Placeholder delegate;

    public LayoutPlaceholder(View originalView) {
        this.originalView = originalView;

        // The original view must already have a parent ViewGroup. It is removed from that parent
        // before being added to the frame, because a view can have only one parent.
        ViewGroup parent = (ViewGroup) originalView.getParent();
        ViewGroup.LayoutParams params = originalView.getLayoutParams();
        FrameLayout frameLayout = new FrameLayout(originalView.getContext());
        int index = parent.indexOfChild(originalView);
        parent.removeView(originalView);
        parent.addView(frameLayout, index, params);

        ViewGroup.LayoutParams placeholderLp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = new View(originalView.getContext());
        frameLayout.addView(originalView, placeholderLp);
        frameLayout.addView(view, placeholderLp);

        delegate = new ViewPlaceholder(view);
    }

    @Override
    public View getCurrentView() {
        return delegate.getCurrentView();
    }

    @Override
    public void restore() {
        delegate.restore();
    }

    @Override
    public void showView(View view) {
        delegate.showView(view);
    }

    @Override
    public View inflateLayout(int layoutRes) {
        return delegate.inflateLayout(layoutRes);
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Override
    public View getOriginalView() {
        return originalView;
    }

}
