/*
 * Applies the binding status from the server to the tv_qq, tv_weibo and tv_weixin labels of the
 * edit screen. A flag equal to 1 sets the bound text in pink, and any other value sets the unbound
 * text in light gray. Every outcome first hides the loading dialog. Only a network error also
 * shows the post_fail toast, and a failure response leaves the labels as they were.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.MineLevelFeed;

import com.android.volley.VolleyError;

/**
 * 获取绑定信息回调
 */
class BindStatusCallback implements FeedCallback {

    final MyBasicInfoEditActivity activity;

    BindStatusCallback(MyBasicInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        activity.hideLoadingDialogDelayed();
        // The cast assumes the request was made for MineLevelFeed; any other feed type would throw
        // ClassCastException here.
        MineLevelFeed minelevelFeed = (MineLevelFeed) feed;
        // A null feed or null data skips every label update, so the previous texts and colors
        // stay.
        if (minelevelFeed != null && minelevelFeed.getData() != null) {
            // Only exactly 1 counts as bound: for example, getQq() returning 0 or 2 both show the
            // unbound text.
            if (minelevelFeed.getData().getQq() == 1) {
                activity.tv_qq.setText("已绑定");
                activity.tv_qq.setTextColor(activity.context.getResources().getColor(R.color.pink));
            } else {
                activity.tv_qq.setText("未绑定");
                activity.tv_qq.setTextColor(activity.context.getResources().getColor(R.color.font_light_gray));
            }

            if (minelevelFeed.getData().getWeibo() == 1) {
                activity.tv_weibo.setText("已绑定");
                activity.tv_weibo.setTextColor(activity.context.getResources().getColor(R.color.pink));
            } else {
                activity.tv_weibo.setText("未绑定");
                activity.tv_weibo.setTextColor(activity.context.getResources().getColor(R.color.font_light_gray));
            }

            if (minelevelFeed.getData().getWeixin() == 1) {
                activity.tv_weixin.setText("已绑定");
                activity.tv_weixin.setTextColor(activity.context.getResources().getColor(R.color.pink));
            } else {
                activity.tv_weixin.setText("未绑定");
                activity.tv_weixin.setTextColor(activity.context.getResources().getColor(R.color.font_light_gray));
            }
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        activity.hideLoadingDialogDelayed();
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoadingDialogDelayed();
        activity.showToastReturnNull(activity.context.getResources().getString(R.string.post_fail));
    }
}
