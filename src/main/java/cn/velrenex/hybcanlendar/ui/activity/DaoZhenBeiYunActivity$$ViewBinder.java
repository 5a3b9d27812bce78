/*
 * ButterKnife binder for DaoZhenBeiYunActivity. bind finds the refresh layout and the list by id
 * and casts them, throwing an error that names the field if either is missing or of the wrong
 * type. unbind sets both fields back to null.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class DaoZhenBeiYunActivity$$ViewBinder<T extends DaoZhenBeiYunActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = (HybRefreshLayout) finder.castView(view, R.id.refresh_Layout, "field 'refresh_Layout'");
    view = finder.findRequiredView(source, R.id.lv_baike, "field 'lv_baike'");
    target.lv_baike = (ListView) finder.castView(view, R.id.lv_baike, "field 'lv_baike'");
  }

  @Override public void unbind(T target) {
    target.refresh_Layout = null;
    target.lv_baike = null;
  }
}
