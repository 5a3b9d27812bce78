/*
 * Passes each click that the debouncing base class accepts to AboutUsActivty.viewOnClick with the
 * clicked view; the binder is stored but never read here.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutUsClickListener extends DebouncingOnClickListener {
  final AboutUsActivty$$ViewBinder binder;

  final AboutUsActivty activity;

  AboutUsClickListener(AboutUsActivty$$ViewBinder binder, AboutUsActivty activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewOnClick(view);
  }
}
