/*
 * Handler callback that turns messages carrying a BaseH5Bean into actions on a BaseH5Activity. The
 * actions are header changes, a JavaScript call into the page, opening another page, or closing
 * the screen. Only messages whose what equals the hash code of "jsCallBack" are acted on, and the
 * bean's tag chooses the action. A null bean, an empty tag or an unknown tag does nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import main.java.cn.velrenex.hybcanlendar.dao.BaseH5Bean;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

class JsMessageHandler implements Handler.Callback {
    private final BaseH5Activity activity;

    JsMessageHandler(BaseH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == "jsCallBack".hashCode()) {
            BaseH5Bean entity = (BaseH5Bean) msg.obj;
            if (entity != null && !TextUtils.isEmpty(entity.tag)) {
                switch (entity.tag) {
                    case "showRightText":
                        activity.showRightText(entity.rightString, entity.url, entity.add_uid);
                        break;
                    case "showSearch":
                        // The bean's search fields are what feed the share button here.
                        activity.showShareButton(entity.searchTitle, entity.searchContent, entity.searchImg, entity.searchUrl);
                        break;
                    case "androidAppendImages":
                        // The image string is wrapped in single quotes inside the call. For
                        // example, imgUrlString a,b runs
                        // javascript:imageUploader.androidAppendImages('a,b').
                        activity.pwv_WebView.loadUrl("javascript:imageUploader.androidAppendImages(" + "'" + entity.imgUrlString + "')");
                        break;

                    case "showPhone":
                        activity.setPhoneAndExtra(entity.phoneNumber, entity.extra);
                        break;

                    case "showQuestion":
                        activity.showQuestionButton(entity.url);
                        break;

                    case "goNextPage":
                        //在新的h5页面中打开指定地址
                        Intent intent = new Intent(activity.context, BaseH5Activity.class);
                        intent.putExtra(BaseH5Activity.EXTRA_URL, entity.url);
                        activity.context.startActivity(intent);
                        break;

                    // The screen finishes in every case; the pref update applies only when the
                    // page type is order.
                    case "closeCallBack":
                        //关闭当前webView
                        if ("order"
                                .equals(activity.type) && "1".equals(UserPrefs.getString(activity.context, "show_hospital_help_myservice21", ""))) {  //标志位为1时改为2
                            UserPrefs.putString(activity.context, "show_hospital_help_myservice21", "2");
                        }
                        activity.finish();
                        break;
                }
            }
        }
        // True is returned for every message, so the Handler treats even ignored ones as handled.
        return true;
    }
}
