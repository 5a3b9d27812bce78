package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.text.TextUtils;

import main.java.cn.velrenex.hybcanlendar.view.ProgressWebView;

class WebTitleListener implements ProgressWebView.TitleListener {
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
