/*
 * Drives LoginActivity's screen from handler message codes. Code 6 shows loading, 4 saves the
 * registration result and opens AlvoLixActivity, 5 hides loading and toasts the registration
 * error, 7 only hides loading, and 8 is one tick of the resend countdown that
 * LoginCountdownCallback starts. Every branch returns false, so the Handler's own handleMessage
 * runs after it as well.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.dao.UserRegistBean;
import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import com.alvolix.util.ToastUtil;

class LoginMessageHandler implements Handler.Callback {
  final LoginActivity activity;
  
  LoginMessageHandler(LoginActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public boolean handleMessage(Message message) {
    // Only code 8 leaves the outer switch and reaches the countdown code below; every other code
    // goes through the inner switch.
    switch (message.what) {
      default:
        switch (message.what) {
          default:
            return false;
          case 6:
            this.activity.showLoading();
            return false;
          case 4:
            UserRegistBean userRegistBean;
            // User info is saved only when both registFeed and its data exist, but the main screen
            // opens either way.
            if (this.activity.registFeed != null && (userRegistBean = this.activity.registFeed.data) != null)
              UserPrefs.saveUserInfo(1, this.activity.context, userRegistBean); 
            this.activity.hideLoading();
            Intent intent = new Intent(this.activity.context, AlvoLixActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
            return false;
          case 5:
            this.activity.hideLoading();
            if (this.activity.registFeed != null) {
              ToastUtil.show(this.activity.context, this.activity.registFeed.msg);
            } else {
              ToastUtil.show(this.activity.context, "注册失败");
            } 
            return false;
          // Code 7 breaks out of the inner switch and falls to the hideLoading call after it.
          case 7:
            break;
        } 
        this.activity.hideLoading();
        return false;
      case 8:
        break;
    } 
    // Example: from 3 one tick shows 2s and reposts code 8 one second later; from 1 the count
    // reaches 0, the flag clears and the white retry label returns.
    this.activity.countdownSeconds--;
    if (this.activity.countdownSeconds > 0) {
      this.activity.tv_timer_down.setText(this.activity.countdownSeconds + "s");
      Message nextTick = this.activity.timerHandler.obtainMessage(8);
      // Each tick schedules the next one, so the chain stops by itself once the count is no longer
      // above zero.
      this.activity.timerHandler.sendMessageDelayed(nextTick, 1000L);
    } else {
      this.activity.isCountingDown = false;
      this.activity.tv_timer_down.setTextColor(this.activity.context.getResources().getColor(R.color.white));
      this.activity.tv_timer_down.setText("重新获取");
    } 
    return false;
  }
}
