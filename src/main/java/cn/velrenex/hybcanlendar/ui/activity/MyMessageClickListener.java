/*
 * Click listener for the message screen's view binder that forwards each debounced click to the
 * activity's onViewClick.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyMessageClickListener extends DebouncingOnClickListener {
  final MyMessageActivity$$ViewBinder binder;
  final MyMessageActivity activity;

  MyMessageClickListener(MyMessageActivity$$ViewBinder binder,
      MyMessageActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
      // The clicked view is passed on so onViewClick can tell which bound view fired.
      activity.onViewClick(view);
  }
 }
