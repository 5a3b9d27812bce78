/*
 * Handler callback for MyBasicInfoEditActivity: 18 shows the loading dialog and 19 hides it after
 * a delay. Code 2, sent by UploadResultListener when an upload fails, hides it and toasts the feed
 * message or a fixed avatar-failure text.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Handler;
import android.os.Message;

class ProfileMessageHandler implements Handler.Callback {
  final MyBasicInfoEditActivity activity;
  
  ProfileMessageHandler(MyBasicInfoEditActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public boolean handleMessage(Message message) {
    switch (message.what) {
      case 18:
        this.activity.showLoadingDialog();
        break;
      case 19:
        this.activity.hideLoadingDialogDelayed();
        break;
      case 2:
        this.activity.hideLoadingDialogDelayed();
        if (this.activity.feed != null) {
          this.activity.showToastReturnNull(this.activity.feed.msg);
        } else {
          this.activity.showToastReturnNull("修改头像失败");
        } 
        break;
    } 
    // Returns false for every code, unlisted ones included, so the Handler's own handleMessage
    // also runs.
    return false;
  }
}
