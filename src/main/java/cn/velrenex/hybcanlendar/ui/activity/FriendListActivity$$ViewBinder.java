/*
 * Looks up FriendListActivity's list view and refresh layout by id, casts each to its field's
 * type, and assigns it; unbind nulls both fields.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class FriendListActivity$$ViewBinder<T extends FriendListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.friend_list, "field 'friend_list'");
    target.friend_list = (ListView) finder.castView(view, R.id.friend_list, "field 'friend_list'");
    view = (View) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = (HybRefreshLayout) finder.castView(view, R.id.refresh_Layout, "field 'refresh_Layout'");
  }

  @Override public void unbind(T target) {
    target.friend_list = null;
    target.refresh_Layout = null;
  }
}
