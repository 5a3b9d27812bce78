/*
 * Handles the server reply to a phone-number login started from LoginActivity. Each outcome hides
 * loading, and failure and success store the reply in the activity's registFeed, the field
 * LoginMessageHandler also reads. On success the phone number is saved, then the returned type
 * routes the user: "old" saves the user info, starts a record fetch sync and opens
 * AlvoLixActivity, while "new" opens NewUserActivity with the phone number attached.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.cycle.RecordSyncManager;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.UserRegistFeed;
import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppPrefs;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import com.android.volley.VolleyError;

class LoginPhoneRequestCallback implements FeedCallback {
  final LoginActivity activity;
  
  /**
   * Phone number the request was sent for; saved to preferences on success and handed to
   * NewUserActivity for a new user.
   */
  final String phone;
  
  LoginPhoneRequestCallback(LoginActivity activity, String phone) {
    this.activity = activity;
    this.phone = phone;
  }
  
  @Override
  public <T extends BaseFeed> void onFailure(T feed) {
    this.activity.registFeed = (UserRegistFeed)feed;
    this.activity.hideLoading();
    // Shows the server's message when it has one, otherwise the fixed login-failure text.
    if (!TextUtils.isEmpty(this.activity.registFeed.msg)) {
      ToastUtil.show(this.activity.context, this.activity.registFeed.msg);
    } else {
      ToastUtil.show(this.activity.context, "登录失败");
    } 
  }
  
  @Override
  public void onError(VolleyError error) {
    this.activity.hideLoading();
    ToastUtil.show(this.activity.context, this.activity.context.getResources().getString(R.string.post_fail));
  }
  
  @Override
  public <T extends BaseFeed> void onSuccess(T feed) {
    this.activity.hideLoading();
    this.activity.registFeed = (UserRegistFeed)feed;
    if (this.activity.registFeed != null) {
      // The number is written both to AppPrefs as user_phone_last and to UserPrefs as
      // user_phone_number before any routing happens.
      AppPrefs.putString(this.activity.context, "user_phone_last", this.phone);
      UserPrefs.putString(this.activity.context, "user_phone_number", this.phone);
      if (this.activity.registFeed.data != null && "old".equals(this.activity.registFeed.data.type)) {
        if (this.activity.registFeed.data != null)
          UserPrefs.saveUserInfo(0, this.activity.context, this.activity.registFeed.data); 
        // Sets updata_menses_data to "1" and starts the fetch sync before the main screen is
        // opened.
        UserPrefs.putString(this.activity.context, "updata_menses_data", "1");
        RecordSyncManager.startFetchSync(this.activity.context, false);
        Intent intent = new Intent(this.activity.context, AlvoLixActivity.class);
        // Raises the static pendingRefresh flag on AlvoLixActivity before that activity is
        // started.
        AlvoLixActivity.pendingRefresh = true;
        this.activity.context.startActivity(intent);
        this.activity.finish();
      } 
      // A type other than "old" or "new", or null data, starts nothing and leaves the user on the
      // login screen with loading hidden.
      if (this.activity.registFeed.data != null && "new".equals(this.activity.registFeed.data.type)) {
        Intent intent = new Intent(this.activity.context, NewUserActivity.class);
        intent.putExtra(NewUserActivity.phoneNumberKey, this.phone);
        this.activity.startActivity(intent);
        this.activity.finish();
      } 
    } 
  }
}
