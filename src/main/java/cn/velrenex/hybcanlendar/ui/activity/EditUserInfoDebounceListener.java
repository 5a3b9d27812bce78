/*
 * Passes every click that the debouncing base class accepts to EditUserInfoActivity.onViewClick;
 * the binder is stored alongside the activity but never read in this class.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditUserInfoDebounceListener extends DebouncingOnClickListener {
  final EditUserInfoActivity$$ViewBinder binder;

  final EditUserInfoActivity activity;

  EditUserInfoDebounceListener(EditUserInfoActivity$$ViewBinder binder, EditUserInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClick(view);
  }
}
