/*
 * UMeng social authorization listener for MyBasicInfoEditActivity. A completed authorization on
 * QQ, WeChat or Sina Weibo goes to bindThirdParty with a platform key and the account id from the
 * result map. An error shows a bind-failure toast, and cancel does nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ThirdPartyAuthListener implements UMAuthListener {
  final MyBasicInfoEditActivity activity;
  
  ThirdPartyAuthListener(MyBasicInfoEditActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCancel(SHARE_MEDIA media, int action) {}
  
  @Override
  public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
    switch (media) {
      case QQ:
        // QQ and WeChat ids are read from the openid entry and Weibo from uid; any other platform
        // is ignored.
        this.activity.bindThirdParty("qq", data.get("openid"));
        break;
      case WEIXIN:
        this.activity.bindThirdParty("weixin", data.get("openid"));
        break;
      case SINA:
        this.activity.bindThirdParty("weibo", data.get("uid"));
        break;
    } 
  }
  
  @Override
  public void onError(SHARE_MEDIA media, int action, Throwable error) {
    Toast.makeText(this.activity.context, "绑定失败", Toast.LENGTH_SHORT).show();
  }
}
