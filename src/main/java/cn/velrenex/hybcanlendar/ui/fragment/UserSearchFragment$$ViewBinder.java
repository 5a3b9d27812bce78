/*
 * Binds the four views of a UserSearchFragment. bind finds each required view by id in the source
 * and casts it to the field's type, and unbind sets the same four fields back to null. Each
 * description string names the field, and ButterKnife reports it when a required view is missing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class UserSearchFragment$$ViewBinder<T extends UserSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id friend_list and the field customListView differ, so renaming either one needs this
    // description kept in step.
    view = finder.findRequiredView(source, R.id.friend_list, "field 'customListView'");
    target.customListView = finder.<ListView>castView(view, R.id.friend_list, "field 'customListView'");
    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = finder.<HybRefreshLayout>castView(view, R.id.refresh_Layout, "field 'refresh_Layout'");
    view = finder.findRequiredView(source, R.id.nothing_alerttitle_text, "field 'nothing_alerttitle_text'");
    target.nothing_alerttitle_text = finder.<TextView>castView(view, R.id.nothing_alerttitle_text, "field 'nothing_alerttitle_text'");
    view = finder.findRequiredView(source, R.id.nothing_alert_layout, "field 'nothing_alert_layout'");
    // Cast to LinearLayout, so nothing_alert_layout in the inflated layout must be a LinearLayout
    // or castView fails.
    target.nothing_alert_layout = finder.<LinearLayout>castView(view, R.id.nothing_alert_layout, "field 'nothing_alert_layout'");
  }

  @Override public void unbind(T target) {
    target.customListView = null;
    target.refresh_Layout = null;
    target.nothing_alerttitle_text = null;
    target.nothing_alert_layout = null;
  }
}
