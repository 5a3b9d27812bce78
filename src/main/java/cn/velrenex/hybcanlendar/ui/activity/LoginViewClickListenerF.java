/*
 * Debounced ButterKnife click listener that passes each accepted tap on its bound view, with the
 * tapped View, to LoginActivity.onViewClick.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginViewClickListenerF extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  
  final LoginActivity target;
  
  LoginViewClickListenerF(LoginActivity$$ViewBinder binder, LoginActivity target) {
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(View view) {
    this.target.onViewClick(view);
  }
}
