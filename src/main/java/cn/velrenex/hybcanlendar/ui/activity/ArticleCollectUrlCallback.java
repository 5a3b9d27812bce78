/*
 * Callback for a collect or de_collect request that keeps the endpoint path it was built for. Each
 * response is stored in the activity's baseFeed and toasted with the server msg or a fixed
 * fallback text. On success it also updates the activity's shareStyle, which ArticleShareBuilder
 * reads to choose collect or de_collect for the next toggle. A transport error hides the loading
 * dialog and shows post_fail.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class ArticleCollectUrlCallback implements FeedCallback
{
    final ArticleDetailedActivity activity;
    /**
     * Endpoint path given by the caller; onSuccess compares it to decide shareStyle.
     */
    final String url;

    ArticleCollectUrlCallback(ArticleDetailedActivity activity, String url)
    {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed)
    {
        activity.baseFeed = feed;
        if(!TextUtils.isEmpty(activity.baseFeed.msg))
        {
            CommonUtils.showShortToast(activity.context, activity.baseFeed.msg);
            return;
        } else
        {
            CommonUtils.showShortToast(activity.context, "\u6536\u85CF\u5931\u8D25");
            return;
        }
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed)
    {
        activity.baseFeed = feed;
        if(!TextUtils.isEmpty(activity.baseFeed.msg))
        {
            CommonUtils.showShortToast(activity.context, activity.baseFeed.msg);
        } else
        {
            CommonUtils.showShortToast(activity.context, "\u6536\u85CF\u5931\u8D25");
        }
        // The collect path sets shareStyle to 1 and any other path sets it to 0, so after a
        // de_collect the share menu's toggle offers collect again.
        if(url == "api/v1/topic/collect")
            activity.shareStyle = 1;
        else
            activity.shareStyle = 0;
    }

    @Override
    public void onError(VolleyError error)
    {
        activity.hideLoadingDialogDelayed();
        CommonUtils.showShortToast(activity.context, activity.context.getResources().getString(R.string.post_fail));
    }
}
