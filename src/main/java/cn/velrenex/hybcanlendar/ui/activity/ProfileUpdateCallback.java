/*
 * Handles the server reply to a profile update from MyBasicInfoEditActivity. Each outcome hides
 * the loading dialog after a delay. Failure and success store the reply in activity.feed, which
 * ProfileMessageHandler also reads. Success also writes the avatar URL to UserPrefs, shows it in
 * iv_avatar and sets Constants.isProfileChanged.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.net.Uri;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import com.android.volley.VolleyError;

class ProfileUpdateCallback implements FeedCallback {
  final MyBasicInfoEditActivity activity;
  
  ProfileUpdateCallback(MyBasicInfoEditActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public <T extends BaseFeed> void onFailure(T feed) {
    this.activity.feed = feed;
    this.activity.hideLoadingDialogDelayed();
    if (this.activity.feed != null) {
      // Only a message equal to the empty string suppresses the toast.
      if (!"".equals(this.activity.feed.msg))
        this.activity.showToastReturnNull(this.activity.feed.msg); 
    } else {
      this.activity.showToastReturnNull("修改头像失败");
    } 
  }
  
  @Override
  public void onError(VolleyError error) {
    this.activity.hideLoadingDialogDelayed();
    this.activity.showToastReturnNull(this.activity.context.getResources().getString(R.string.post_fail));
  }
  
  @Override
  public <T extends BaseFeed> void onSuccess(T feed) {
    this.activity.feed = feed;
    this.activity.hideLoadingDialogDelayed();
    if (this.activity.feed != null) {
      if (!"".equals(this.activity.feed.msg))
        this.activity.showToastReturnNull(this.activity.feed.msg); 
    } else {
      // The fixed success text appears only when no feed came back; a feed with an empty message
      // shows no toast at all.
      this.activity.showToastReturnNull("修改成功");
    } 
    // A null or empty avatarUrl is not written to UserPrefs, but the image view below is set from
    // avatarUrl either way.
    if (this.activity.avatarUrl != null && !"".equals(this.activity.avatarUrl))
      UserPrefs.putString(this.activity.context, "user_icon", this.activity.avatarUrl); 
    this.activity.iv_avatar.setImageURI(Uri.parse(this.activity.avatarUrl));
    Constants.isProfileChanged = true;
  }
}
