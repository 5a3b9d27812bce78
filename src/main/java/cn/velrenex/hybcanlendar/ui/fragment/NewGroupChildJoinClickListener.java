/*
 * Sends the follow or unfollow request for the fragment's current group when the join button is
 * tapped. It shows the progress dialog first, then builds the parameters from the stored access
 * token and the group id. The reply is handed to a new NewGroupChildJoinCallback, which reads the
 * fragment back through this listener.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.view.View;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedRequest;

import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import java.util.HashMap;

class NewGroupChildJoinClickListener implements View.OnClickListener {
    final NewGroupChildFragment newGroupChildFragment;

    NewGroupChildJoinClickListener(NewGroupChildFragment newGroupChildFragment) {
        this.newGroupChildFragment = newGroupChildFragment;

    }
    @Override
    public void onClick(View view) {
        newGroupChildFragment.showProgressDialog();

        HashMap<String, String> params = new HashMap<String, String>();
        // With no stored token, an empty string is sent as the access token.
        String accesstoken = UserPrefs.getString(newGroupChildFragment.activity, "user_accesstoken", "");
        params.put("accesstoken", accesstoken);
        params.put("quanzi_id", newGroupChildFragment.quanZi.get_id());

        // 加入
        if (newGroupChildFragment.quanZi.getIs_concern() == 0) {
            params.put("option", "add");
        }

        String groupLisUrl = FeedRequest.buildUrl("api/v1/quanzi/option");
        FeedRequest.fetchFeedWithContext(BaseFeed.class, newGroupChildFragment.activity, groupLisUrl, params, new NewGroupChildJoinCallback(this));
    }
}
