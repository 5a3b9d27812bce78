/*
 * Connects five views of MyInfoAcitivity's layout to its onViewClick handler through ButterKnife;
 * it binds no fields, which is why unbind has nothing to clear.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class MyInfoAcitivity$$ViewBinder<T extends MyInfoAcitivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout and uses the quoted text to
    // name what needed the view; the other four lookups follow the same pattern.
    view = finder.findRequiredView(source, R.id.ll_quanzi, "method 'onViewClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.ll_shoucang, "method 'onViewClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.ll_fenxiang, "method 'onViewClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.setting, "method 'onViewClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.my_riji, "method 'onViewClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
  }

  @Override public void unbind(T target) {
  }
}
