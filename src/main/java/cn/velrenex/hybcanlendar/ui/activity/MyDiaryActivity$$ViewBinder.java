/*
 * Binds MyDiaryActivity's list, refresh layout, empty-state title and empty-state container. bind
 * looks up each id in source, fails if one is absent, and casts the view to the target field's
 * type. unbind nulls the same four fields.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class MyDiaryActivity$$ViewBinder<T extends MyDiaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friend_list, "field 'friend_list'");
    target.friend_list = finder.castView(view, R.id.friend_list, "field 'friend_list'");
    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = finder.castView(view, R.id.refresh_Layout, "field 'refresh_Layout'");
    view = finder.findRequiredView(source, R.id.nothing_alerttitle_text, "field 'nothing_alerttitle_text'");
    target.nothing_alerttitle_text = finder.castView(view, R.id.nothing_alerttitle_text, "field 'nothing_alerttitle_text'");
    view = finder.findRequiredView(source, R.id.nothing_alert_layout, "field 'nothing_alert_layout'");
    target.nothing_alert_layout = finder.castView(view, R.id.nothing_alert_layout, "field 'nothing_alert_layout'");
  }

  /**
   * Only the four references are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.friend_list = null;
    target.refresh_Layout = null;
    target.nothing_alerttitle_text = null;
    target.nothing_alert_layout = null;
  }
}
