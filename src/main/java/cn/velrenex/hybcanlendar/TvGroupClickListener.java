/*
 * Click listener for the group text view. Its ButterKnife debouncing base forwards each accepted
 * click to MainActivity.onClick with the clicked view.
 */
package cn.velrenex.hybcanlendar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TvGroupClickListener extends DebouncingOnClickListener {

    @Override public void doClick(View view) {
      activity.onClick(view);
    }
  	TvGroupClickListener(MainActivity$$ViewBinder binder,MainActivity activity) {
      this.binder = binder;
      this.activity = activity;
    }
  	final MainActivity$$ViewBinder binder;
  	final MainActivity activity;
  }
