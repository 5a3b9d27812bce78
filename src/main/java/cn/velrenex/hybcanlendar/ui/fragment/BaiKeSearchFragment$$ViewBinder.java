/*
 * Connects a BaiKeSearchFragment to its layout. bind finds four views by id in the source: the
 * list, the refresh layout, the empty-state title and its container. It casts each one to its
 * field type and assigns it on the target. unbind nulls those fields again.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class BaiKeSearchFragment$$ViewBinder<T extends BaiKeSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required. A missing id, or a view of the wrong class, makes bind fail, and the
    // error message names the quoted field.
    view = (View) finder.findRequiredView(source, R.id.group_article_list, "field 'group_article_list'");
    target.group_article_list = (ListView) finder.castView(view, R.id.group_article_list, "field 'group_article_list'");
    view = (View) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = (HybRefreshLayout) finder.castView(view, R.id.refresh_Layout, "field 'refresh_Layout'");
    view = (View) finder.findRequiredView(source, R.id.nothing_alerttitle_text, "field 'nothing_alerttitle_text'");
    target.nothing_alerttitle_text = (TextView) finder.castView(view, R.id.nothing_alerttitle_text, "field 'nothing_alerttitle_text'");
    view = (View) finder.findRequiredView(source, R.id.nothing_alert_layout, "field 'nothing_alert_layout'");
    target.nothing_alert_layout = (LinearLayout) finder.castView(view, R.id.nothing_alert_layout, "field 'nothing_alert_layout'");
  }

  @Override public void unbind(T target) {
    // After this the target's view fields are null, which is why the fragment's methods check them
    // before use.
    target.group_article_list = null;
    target.refresh_Layout = null;
    target.nothing_alerttitle_text = null;
    target.nothing_alert_layout = null;
  }
}
