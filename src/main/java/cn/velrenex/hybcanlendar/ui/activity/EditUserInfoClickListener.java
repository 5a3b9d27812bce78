/*
 * Debounced click listener that forwards each accepted click to EditUserInfoActivity.onViewClick
 * with the clicked view; the binder reference is stored but not used here.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditUserInfoClickListener extends DebouncingOnClickListener {
  final EditUserInfoActivity$$ViewBinder binder;

  final EditUserInfoActivity activity;

  EditUserInfoClickListener(EditUserInfoActivity$$ViewBinder binder, EditUserInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClick(view);
  }
}
