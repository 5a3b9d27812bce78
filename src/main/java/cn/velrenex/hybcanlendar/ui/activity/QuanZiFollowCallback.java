/*
 * Applies the result of a follow or unfollow request on the group detail screen. On success it
 * sets Constants.isGroupFollowChanged, flips the cached is_concern flag between 1 and 0, and swaps
 * the icon to match. Failure and error only hide the loading dialog.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.util.Constants;

import com.android.volley.VolleyError;

class QuanZiFollowCallback implements FeedCallback {

    final QuanZiXiangQingActivity activity;

    QuanZiFollowCallback(QuanZiXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        activity.hideLoadingDialogDelayed();
        Constants.isGroupFollowChanged = true;
        // The state is toggled locally, not read from the reply. A value of 1 becomes 0 with
        // ico_guanzhu; anything else becomes 1 with ico_guanzhu_quxiao. detailBean must already be
        // loaded.
        if (activity.detailBean.getQuanzi().getIs_concern() == 1) {
            activity.iv_group_change.setImageResource(R.drawable.ico_guanzhu);
            activity.detailBean.getQuanzi().setIs_concern(0);
        } else {
            activity.iv_group_change.setImageResource(R.drawable.ico_guanzhu_quxiao);
            activity.detailBean.getQuanzi().setIs_concern(1);
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        activity.hideLoadingDialogDelayed();
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.hideLoadingDialogDelayed();
    }
}
