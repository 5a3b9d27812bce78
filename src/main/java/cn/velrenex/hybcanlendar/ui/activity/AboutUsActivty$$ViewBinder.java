/*
 * ButterKnife binder for AboutUsActivty. bind looks up the required version_text view and stores
 * it in versionText, then gives the iv_logo view a debouncing click listener that calls
 * viewOnClick. unbind clears only versionText; the logo is never kept in a field, so its listener
 * stays on the view.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.velrenex.hybcanlendar.R;

public class AboutUsActivty$$ViewBinder<T extends AboutUsActivty> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.version_text, "field 'versionText'");
        target.versionText = finder.castView(view, R.id.version_text, "field 'versionText'");
        view = finder.findRequiredView(source, R.id.iv_logo, "method 'viewOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.versionText = null;
    }
}
