/*
 * Callback that only stores each response, success or failure, in the activity's baseFeed and
 * shows nothing for it. A transport error hides the loading dialog and toasts the post_fail string
 * resource.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class ArticleFeedCallback implements FeedCallback
{
    final ArticleDetailedActivity activity;

    ArticleFeedCallback(ArticleDetailedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed)
    {
        // Failure and success are stored the same way, so code that reads baseFeed must tell them
        // apart itself.
        activity.baseFeed = feed;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed)
    {
        activity.baseFeed = feed;
    }

    @Override
    public void onError(VolleyError error)
    {
        activity.hideLoadingDialogDelayed();
        CommonUtils.showShortToast(activity.context, activity.context.getResources().getString(R.string.post_fail));
    }
}
