/*
 * Binds the refresh layout and the list of HaoYunBaiKeActivity from the inflated layout into its
 * fields, and unbind nulls both; a missing id makes ButterKnife fail the bind.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class HaoYunBaiKeActivity$$ViewBinder<T extends HaoYunBaiKeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = finder.castView(view, R.id.refresh_Layout, "field 'refresh_Layout'");
    view = finder.findRequiredView(source, R.id.lv_baike, "field 'lv_baike'");
    target.lv_baike = finder.castView(view, R.id.lv_baike, "field 'lv_baike'");
  }

  @Override public void unbind(T target) {
    target.refresh_Layout = null;
    target.lv_baike = null;
  }
}
