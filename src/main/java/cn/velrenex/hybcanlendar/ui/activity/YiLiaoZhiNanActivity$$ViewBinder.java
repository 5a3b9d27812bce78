/*
 * Binds pslv_main for YiLiaoZhiNanActivity: bind looks up the required view by id and casts it to
 * PinnedSectionListView, throwing if it is missing, and unbind clears the field.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.view.PinnedSectionListView;

public class YiLiaoZhiNanActivity$$ViewBinder<T extends YiLiaoZhiNanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pslv_main, "field 'pslv_main'");
    target.pslv_main = (PinnedSectionListView) finder.castView(view, R.id.pslv_main, "field 'pslv_main'");
  }

  @Override public void unbind(T target) {
    target.pslv_main = null;
  }
}
