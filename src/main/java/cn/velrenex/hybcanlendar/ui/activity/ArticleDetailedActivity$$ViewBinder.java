/*
 * ButterKnife binder for ArticleDetailedActivity. bind finds six required views and casts each
 * into its field on the activity. It also attaches debouncing click listeners to four views, and
 * each of those listeners forwards to the activity's single onClick, which then switches on the
 * view id. unbind sets the six fields back to null but does not remove the listeners, which stay
 * attached to their views.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.velrenex.hybcanlendar.R;

public class ArticleDetailedActivity$$ViewBinder<T extends ArticleDetailedActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.article_title_text, "field 'article_title_text'");
        target.article_title_text = finder.castView(view, R.id.article_title_text, "field 'article_title_text'");
        view = finder.findRequiredView(source, R.id.article_webview, "field 'article_webview'");
        target.article_webview = finder.castView(view, R.id.article_webview, "field 'article_webview'");
        view = finder.findRequiredView(source, R.id.loadingImageView, "field 'loadingImageView'");
        target.loadingImageView = finder.castView(view, R.id.loadingImageView, "field 'loadingImageView'");
        // The net_refreash view is bound twice: it is stored as nonet_layout so loadPage can hide
        // it, and its clicks reach onClick, which reloads the last requested URL.
        view = finder.findRequiredView(source, R.id.net_refreash, "field 'nonet_layout' and method 'onClick'");
        target.nonet_layout = finder.castView(view, R.id.net_refreash, "field 'nonet_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.article_fav_icon_image, "field 'article_fav_icon_image' and method 'onClick'");
        target.article_fav_icon_image = finder.castView(view, R.id.article_fav_icon_image, "field 'article_fav_icon_image'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.article_bottom_layout, "field 'article_bottom_layout'");
        target.article_bottom_layout = finder.castView(view, R.id.article_bottom_layout, "field 'article_bottom_layout'");
        // The back and share views get a click listener but no field, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.article_back_image_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.article_share_icon_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only fields are reset here. Code that runs after unbind must not touch these views through
     * the activity.
     */
    @Override
    public void unbind(T target) {
        target.article_title_text = null;
        target.article_webview = null;
        target.loadingImageView = null;
        target.nonet_layout = null;
        target.article_fav_icon_image = null;
        target.article_bottom_layout = null;
    }
}
