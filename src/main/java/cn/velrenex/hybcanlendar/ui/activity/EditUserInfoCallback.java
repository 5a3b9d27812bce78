/*
 * Implements AnimUtil.Callback for EditUserInfoActivity; the constructor stores the activity
 * reference, but this class never reads it.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.util.AnimUtil;

/**
 * Animation callback for EditUserInfoActivity. onAnimationFinished takes no action.
 */
class EditUserInfoCallback implements AnimUtil.Callback {
  final EditUserInfoActivity activity;

  EditUserInfoCallback(EditUserInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void onAnimationFinished() {

  }
}
