/*
 * AnimUtil callback tied to a LoginActivity; its onAnimationFinished is empty, so the end of the
 * animation starts no further step.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.util.AnimUtil;

class LoginDismissListenerO implements AnimUtil.Callback {
  final LoginActivity activity;
  
  LoginDismissListenerO(LoginActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onAnimationFinished() {}
}
