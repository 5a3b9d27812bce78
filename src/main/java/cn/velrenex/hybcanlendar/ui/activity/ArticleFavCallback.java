/*
 * Callback that loads an article's collected state into ArticleDetailedActivity. The response is
 * cast to ArticleCollectFeed and kept in the activity's collectFeed. On success, a data value of 0
 * or 1 sets shareStyle, which ArticleShareBuilder later uses to choose between collect and
 * de_collect. Failures toast the server msg or a fixed fallback text, and a transport error hides
 * the loading dialog and shows post_fail.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.ArticleCollectFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class ArticleFavCallback implements FeedCallback
{
    final ArticleDetailedActivity activity;

    ArticleFavCallback(ArticleDetailedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed)
    {
        // A null feed casts to null and takes the fallback toast; a feed of another type throws
        // ClassCastException here.
        activity.collectFeed = (ArticleCollectFeed)feed;
        if(activity.collectFeed != null && activity.collectFeed.msg != null)
        {
            CommonUtils.showShortToast(activity.context, activity.collectFeed.msg);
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
        activity.collectFeed = (ArticleCollectFeed)feed;
        if(activity.collectFeed != null)
        {
            // A data value other than 0 or 1 leaves shareStyle unchanged.
            if(activity.collectFeed.data == 0)
                activity.shareStyle = 0;
            else
            if(activity.collectFeed.data == 1)
                activity.shareStyle = 1;
        }
    }

    @Override
    public void onError(VolleyError error)
    {
        activity.hideLoadingDialogDelayed();
        CommonUtils.showShortToast(activity.context, activity.context.getResources().getString(R.string.post_fail));
    }
}
