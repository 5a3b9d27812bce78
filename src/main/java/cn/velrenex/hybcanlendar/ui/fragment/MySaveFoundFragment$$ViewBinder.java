/*
 * Copies three views from an inflated layout into a MySaveFoundFragment's fields and clears them
 * again. bind finds each view by id (found_dayread_article_list goes to customListView), casts it
 * to the field's type and assigns it. The string names the field in the error raised for a missing
 * or mistyped view, and unbind resets the three fields to null.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.view.View;

import cn.velrenex.hybcanlendar.R;

public class MySaveFoundFragment$$ViewBinder<T extends main.java.cn.velrenex.hybcanlendar.ui.fragment.MySaveFoundFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.found_dayread_article_list, "field 'customListView'");
    target.customListView = finder.castView(view, R.id.found_dayread_article_list, "field 'customListView'");
    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = finder.castView(view, R.id.refresh_Layout, "field 'refresh_Layout'");
    view = finder.findRequiredView(source, R.id.nothing_alert_layout, "field 'nothing_alert_layout'");
    target.nothing_alert_layout = finder.castView(view, R.id.nothing_alert_layout, "field 'nothing_alert_layout'");
  }

  @Override public void unbind(T target) {
    target.customListView = null;
    target.refresh_Layout = null;
    target.nothing_alert_layout = null;
  }
}
