/*
 * Handles the reply to the request that starts LoginActivity's resend countdown. Failure and error
 * restore the white retry label and clear the counting flag. Success greys the label, sets 60
 * seconds and posts message 8 to timerHandler, where LoginMessageHandler counts down once a
 * second.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Message;
import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class LoginCountdownCallback implements FeedCallback {
  final LoginActivity activity;
  
  LoginCountdownCallback(LoginActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public <T extends BaseFeed> void onFailure(T feed) {
    this.activity.hideLoading();
    // Clears isCountingDown, the same flag LoginMessageHandler clears when the countdown reaches
    // zero.
    this.activity.isCountingDown = false;
    this.activity.tv_timer_down.setTextColor(this.activity.context.getResources().getColor(R.color.white));
    this.activity.tv_timer_down.setText("重新获取");
    // Toasts only when a feed came back with a non-empty message; a null feed shows nothing.
    if (feed != null && !TextUtils.isEmpty(feed.msg))
      ToastUtil.show(this.activity.context, feed.msg); 
  }
  
  @Override
  public void onError(VolleyError error) {
    this.activity.isCountingDown = false;
    this.activity.tv_timer_down.setTextColor(this.activity.context.getResources().getColor(R.color.white));
    this.activity.tv_timer_down.setText("重新获取");
    this.activity.hideLoading();
    // Unlike onFailure, a transport error shows the generic post_fail string rather than a server
    // message.
    ToastUtil.show(this.activity.context, this.activity.context.getResources().getString(R.string.post_fail));
  }
  
  @Override
  public <T extends BaseFeed> void onSuccess(T feed) {
    this.activity.tv_timer_down.setTextColor(this.activity.context.getResources().getColor(R.color.ban_white));
    // Example: the first message 8 is sent at once and shows 59s, each later tick comes one second
    // apart, and the 60th tick, about 59 seconds on, reaches 0 and resets the label.
    this.activity.countdownSeconds = 60;
    Message message = this.activity.timerHandler.obtainMessage(8);
    this.activity.timerHandler.sendMessage(message);
    if (feed != null && !TextUtils.isEmpty(feed.msg))
      ToastUtil.show(this.activity.context, feed.msg); 
  }
}
