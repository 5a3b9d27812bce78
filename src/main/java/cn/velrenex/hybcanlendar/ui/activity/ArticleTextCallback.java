/*
 * Forwards page titles reported by a ProgressWebView to ArticleDetailedActivity through
 * applyTitle.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import com.alvolix.widget.ProgressWebView;

class ArticleTextCallback implements ProgressWebView.WebViewCallBack {
    ArticleDetailedActivity activity;

    ArticleTextCallback(ArticleDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleReceived(String title) {
        // Null or empty titles are dropped, so the activity keeps whatever title it already shows.
        if (!TextUtils.isEmpty(title))
            activity.applyTitle(title);
    }
}
