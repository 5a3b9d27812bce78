/*
 * Passes page titles reported by the ProgressWebView to the activity header and ignores null or
 * empty ones; setTitleText still lets a launch title take precedence.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.text.TextUtils;

import com.alvolix.widget.ProgressWebView;

class WebTitleListener implements ProgressWebView.WebViewCallBack {
    private final BaseWebActivity activity;

    WebTitleListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleReceived(String title) {
        if (!TextUtils.isEmpty(title)) {
            activity.setTitleText(title);
        }
    }
}
