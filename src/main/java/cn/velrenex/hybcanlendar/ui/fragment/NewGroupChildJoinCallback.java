/*
 * Handles the server reply to the join or leave request sent by NewGroupChildJoinClickListener.
 * Every outcome hides the group child fragment's progress dialog. On success it toasts the server
 * message and reloads topics in mode 1. It then flips the group's is_concern flag and posts 7 or
 * 8, so the fragment's handler swaps the follow icon to match.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class NewGroupChildJoinCallback implements FeedCallback {
    final NewGroupChildJoinClickListener joinFragment;

    NewGroupChildJoinCallback(NewGroupChildJoinClickListener joinFragment) {
        this.joinFragment = joinFragment;

    }
    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        BaseFeed joinfeed = baseFeed;
        joinFragment.newGroupChildFragment.hideProgressDialog();
        if (joinfeed != null) {

            ToastUtil.showToast(joinFragment.newGroupChildFragment.activity, joinfeed.msg);
            // The reload starts before the flag flips, and the check below still sees the value
            // from before the request, which is the state the request was sent for.
            joinFragment.newGroupChildFragment.loadTopics(1);
            // 判断是否是取消关注
            if (joinFragment.newGroupChildFragment.quanZi.getIs_concern() == 1) {
                // Leaving posts code 7 and clears the local flag; joining posts 8 and sets it.
                joinFragment.newGroupChildFragment.handler.sendEmptyMessage(7);
                joinFragment.newGroupChildFragment.quanZi.setIs_concern(0);

            } else {
                joinFragment.newGroupChildFragment.handler.sendEmptyMessage(8);
                joinFragment.newGroupChildFragment.quanZi.setIs_concern(1);
            }

        } else {

            ToastUtil.showToast(joinFragment.newGroupChildFragment.activity, joinfeed.msg);
        }
    }

    /**
     * Failure and error only hide the dialog, so the flag and the icon stay as they were before
     * the tap.
     */
    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        joinFragment.newGroupChildFragment.hideProgressDialog();
    }

    @Override
    public void onError(VolleyError e) {
        joinFragment.newGroupChildFragment.hideProgressDialog();
    }
}
