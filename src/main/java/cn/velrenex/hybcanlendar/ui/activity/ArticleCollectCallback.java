/*
 * Network callback for a collect request from ArticleDetailedActivity. Each response, success or
 * failure, is stored in the activity's baseFeed and reported as a short toast: the server's msg
 * when present, otherwise a fixed fallback text. A transport error takes a separate path that
 * hides the loading dialog and shows the post_fail string resource.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class ArticleCollectCallback implements FeedCallback
{
    final ArticleDetailedActivity activity;

    ArticleCollectCallback(ArticleDetailedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed)
    {
        activity.baseFeed = feed;
        // A null or empty msg falls through to the fixed fallback text.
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
            return;
        } else
        {
            CommonUtils.showShortToast(activity.context, "\u6536\u85CF\u5931\u8D25");
            return;
        }
    }

    @Override
    public void onError(VolleyError error)
    {
        // Only this transport-error path hides the loading dialog; the feed paths in this class
        // leave it showing.
        activity.hideLoadingDialogDelayed();
        CommonUtils.showShortToast(activity.context, activity.context.getResources().getString(R.string.post_fail));
    }
}
