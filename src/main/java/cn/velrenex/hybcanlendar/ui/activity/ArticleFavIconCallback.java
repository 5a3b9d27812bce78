/*
 * Callback that loads an article's collected state and reflects it both in shareStyle and in the
 * favourite icon's selected flag. The response is cast to ArticleCollectFeed and kept in the
 * activity's collectFeed. On success, data 0 clears the icon and sets shareStyle 0, and data 1
 * selects the icon and sets shareStyle 1. Failures toast the server msg or a fixed fallback text,
 * and a transport error hides the loading dialog and shows post_fail.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.ArticleCollectFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class ArticleFavIconCallback implements FeedCallback
{

    final ArticleDetailedActivity activity;

    ArticleFavIconCallback(ArticleDetailedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed)
    {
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
        // A null feed, or a data value other than 0 or 1, leaves both shareStyle and the icon as
        // they were.
        if(activity.collectFeed != null)
        {
            if(activity.collectFeed.data == 0)
            {
                activity.shareStyle = 0;
                // shareStyle and the icon's selected flag are set together, so the icon matches
                // what the share menu's collect toggle will send.
                activity.article_fav_icon_image.setSelected(false);
            } else
            if(activity.collectFeed.data == 1)
            {
                activity.shareStyle = 1;
                activity.article_fav_icon_image.setSelected(true);
            }
        }
    }

    @Override
    public void onError(VolleyError error)
    {
        activity.hideLoadingDialogDelayed();
        CommonUtils.showShortToast(activity.context, activity.context.getResources().getString(R.string.post_fail));
    }
}
