package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import main.java.cn.velrenex.hybcanlendar.view.ProgressWebView;

/**
 * Copies the web page title into the activity.
 */
class ArticleTextCallback implements ProgressWebView.TitleListener {
    ArticleDetailedActivity activity;

    ArticleTextCallback(ArticleDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextReceived(String title) {
        // Null or empty titles are ignored, so the current title stays.
        if (!TextUtils.isEmpty(title))
            activity.applyTitle(title);
    }
}
