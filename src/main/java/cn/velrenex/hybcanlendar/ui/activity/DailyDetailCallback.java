/*
 * Callback for DailyDetalActivity's daily detail request. Success and failure run the same steps:
 * the response is cast to DailyDetailFeed, and when it carries a DailyDetailBean the activity
 * binds it; otherwise the server msg is toasted. A null feed is ignored, and a transport error
 * toasts the post_fail string resource.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.DailyDetailBean;
import main.java.cn.velrenex.hybcanlendar.dao.DailyDetailFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class DailyDetailCallback implements FeedCallback
{
    final DailyDetalActivity activity;

    DailyDetailCallback(DailyDetalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onFailure(T t)
    {
        DailyDetailFeed feed = (DailyDetailFeed)t;
        if(feed != null)
        {
            DailyDetailBean detail = feed.getData();
            // A failure that still carries detail data is bound just like a success, so the screen
            // shows whatever data the server returned.
            if(detail != null)
            {
                activity.bindDetail(detail);
                return;
            } else
            {
                ToastUtil.showToast(activity.context, feed.msg);
                return;
            }
        } else
        {
            return;
        }
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T t)
    {
        DailyDetailFeed feed = (DailyDetailFeed)t;
        if(feed != null)
        {
            DailyDetailBean detail = feed.getData();
            if(detail != null)
            {
                activity.bindDetail(detail);
                return;
            } else
            {
                ToastUtil.showToast(activity.context, feed.msg);
                return;
            }
        } else
        {
            return;
        }
    }

    @Override
    public void onError(VolleyError error)
    {
        // Unlike the feed paths, nothing is bound here, so the screen keeps its current content.
        CommonUtils.showShortToast(activity.context, activity.getResources().getString(R.string.post_fail));
    }
}
