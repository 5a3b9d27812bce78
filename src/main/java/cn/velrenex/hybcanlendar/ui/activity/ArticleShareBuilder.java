/*
 * Share dialog for ArticleDetailedActivity that turns the chosen item into a ShareAction built
 * from the article's current url, its title and a bundled icon. Item 6 posts a collect or
 * de_collect request instead, chosen by the activity's shareStyle, and returns null rather than an
 * action. The returned action reports its result to the activity's shareListener.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import main.java.cn.velrenex.hybcanlendar.view.ShareDialog;

class ArticleShareBuilder extends ShareDialog
{
    final ArticleDetailedActivity activity;

    ArticleShareBuilder(ArticleDetailedActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public ShareAction createShareAction(int i)
    {
        // item 6 toggles the collect state instead of sharing
        if(i == 6)
        {
            // shareStyle 1 means the article is already collected, so the toggle un-collects it; 0
            // collects it.
            if(activity.shareStyle == 1)
                activity.postCollectAction("api/v1/topic/de_collect");
            else
                activity.postCollectAction("api/v1/topic/collect");
            return null;
        }
        String url;
        // An empty title is replaced by the share_title string and written back to the activity,
        // so later shares reuse that title.
        if(TextUtils.isEmpty(activity.articleTitle))
            activity.articleTitle = activity.getResources().getString(R.string.share_title);
        url = activity.currentUrl;
        // The share parameters are joined with ? or & as the url needs: page becomes
        // page?showbar=1&fromapp=1, and page?id=5 becomes page?id=5&showbar=1&fromapp=1. An empty
        // url uses a fixed fallback address without them.
        if(TextUtils.isEmpty(url))
            url = "http://www.app-home.example";
        else
        if(url.contains("?"))
            url = url + "&showbar=1&fromapp=1";
        else
            url = url + "?showbar=1&fromapp=1";
        // The cast requires share_ico to be a bitmap drawable; any other drawable type throws
        // here.
        Bitmap bitmap = ((BitmapDrawable)activity.context.getResources().getDrawable(R.drawable.share_ico)).getBitmap();
        UMImage image = new UMImage(activity.context, bitmap);
        ShareAction action = (new ShareAction((Activity)activity.context)).withTargetUrl(url).withTitle("\u5907\u5B55\u795E\u5668-\u793A\u4F8B\u5E94\u7528").setCallback(activity.shareListener).withText(activity.articleTitle).withMedia(image);
        return action;
    }
}
