/*
 * Connects an ArticleSearchFragment to its layout. bind looks up the result list, refresh layout,
 * empty-state text and empty-state container by id in the given source, then stores each one on
 * the target, cast to its field type. unbind sets the same four fields back to null.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class ArticleSearchFragment$$ViewBinder<T extends ArticleSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. If the layout lacks one of these ids, or holds a view of another
    // type there, bind fails with the quoted field name in its message.
    view = (View) finder.findRequiredView(source, R.id.group_article_list, "field 'customListView'");
    target.customListView = (ListView) finder.castView(view, R.id.group_article_list, "field 'customListView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = (HybRefreshLayout) finder.castView(view, R.id.refresh_Layout, "field 'refresh_Layout'");
    view = (View) finder.findRequiredView(source, R.id.nothing_alerttitle_text, "field 'nothing_alerttitle_text'");
    target.nothing_alerttitle_text = (TextView) finder.castView(view, R.id.nothing_alerttitle_text, "field 'nothing_alerttitle_text'");
    view = (View) finder.findRequiredView(source, R.id.nothing_alert_layout, "field 'nothing_alert_layout'");
    target.nothing_alert_layout = (LinearLayout) finder.castView(view, R.id.nothing_alert_layout, "field 'nothing_alert_layout'");
  }

  @Override public void unbind(T target) {
    // Clearing these fields drops the target's references to the layout, so later code must check
    // them for null.
    target.customListView = null;
    target.refresh_Layout = null;
    target.nothing_alerttitle_text = null;
    target.nothing_alert_layout = null;
  }
}
