/*
 * Network callback held by a ShareResultListener. On success it shows the server's msg as a toast
 * when the message is non-empty. Failure and error are ignored without any message.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class ToastFeedCallback implements FeedCallback
{

    final ShareResultListener parent;

    @Override
    public <T extends BaseFeed> void onFailure(T feed)
    {
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed)
    {
        if (!TextUtils.isEmpty(feed.msg))
        {
            // The toast uses the context of the activity held by the parent ShareResultListener.
            ToastUtil.showToast(parent.activity.context, feed.msg);
        }
    }

    @Override
    public void onError(VolleyError error)
    {
    }

    ToastFeedCallback(ShareResultListener parent)
    {
        this.parent = parent;
    }
}
