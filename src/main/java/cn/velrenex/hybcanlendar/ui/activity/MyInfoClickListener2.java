/*
 * Click listener for the view binder that hands each debounced click on to the activity's
 * onViewClick.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyInfoClickListener2 extends DebouncingOnClickListener {
  final MyInfoAcitivity$$ViewBinder binder;
  final MyInfoAcitivity activity;

  MyInfoClickListener2(MyInfoAcitivity$$ViewBinder binder,
      MyInfoAcitivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
      // onViewClick receives the clicked view, so it can tell which bound view fired.
      activity.onViewClick(view);
  }
 }
