/*
 * Debounced ButterKnife click listener that hands each accepted tap on its bound view, with the
 * tapped View, to MyBasicInfoEditActivity.onViewClick; close repeat taps are dropped.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileViewClickListenerX extends DebouncingOnClickListener {
  final MyBasicInfoEditActivity$$ViewBinder binder;
  
  final MyBasicInfoEditActivity target;
  
  ProfileViewClickListenerX(MyBasicInfoEditActivity$$ViewBinder binder, MyBasicInfoEditActivity target) {
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(View view) {
    this.target.onViewClick(view);
  }
}
