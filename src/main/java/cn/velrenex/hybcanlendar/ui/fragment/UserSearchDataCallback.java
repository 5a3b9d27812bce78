/*
 * Applies a friend-list search reply to UserSearchFragment. Every outcome first hides the search
 * box on the host search activity, when there is one. Success with status 1 hides the
 * nothing-found layout and then rebuilds the user list (modes 0 and 1) or appends to it (mode 2);
 * any other status shows that layout and stops. Failure toasts the server message, sets the layout
 * by status and ends the refresh layout. Error ends the refresh layout and toasts post_fail.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.FriendListFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class UserSearchDataCallback implements FeedCallback {
    final UserSearchFragment userSearchFragment;
    /**
     * Load mode fixed at construction: 0 and 1 rebuild, 2 appends, and other values change no
     * list.
     */
    final int requestMode;

    UserSearchDataCallback(UserSearchFragment userSearchFragment, int requestMode) {
        this.userSearchFragment = userSearchFragment;
        this.requestMode = requestMode;

    }
    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {

        // The host search activity is null-checked because the field may be unset.
        if (userSearchFragment.searchActivity != null) {
            userSearchFragment.searchActivity.setSearchVisible(false);
        }
        userSearchFragment.feed = (FriendListFeed) baseFeed;

        if (userSearchFragment.feed.status == 1) {
            userSearchFragment.nothing_alert_layout.setVisibility(View.GONE);

        } else {
            userSearchFragment.nothing_alert_layout.setVisibility(View.VISIBLE);

            // Returning here leaves the current user list as it was.
            return;
        }
        if (requestMode == 1 || requestMode == 0) {
            userSearchFragment.onFirstHidden();
            // onFirstHidden runs before the list is rebuilt from the new feed.
            userSearchFragment.resetForRefresh();
        } else if (requestMode == 2) {
            userSearchFragment.appendUsers();

        }


    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        if (userSearchFragment.searchActivity != null) {
            userSearchFragment.searchActivity.setSearchVisible(false);
        }

        userSearchFragment.feed = (FriendListFeed) baseFeed;
        if (userSearchFragment.feed != null && !TextUtils.isEmpty(userSearchFragment.feed.msg)) {
            CommonUtils.showShortToast(userSearchFragment.activity, userSearchFragment.feed.msg);
        }
        // A null feed on failure counts as not status 1, so the nothing-found layout is shown.
        if (userSearchFragment.feed != null && userSearchFragment.feed.status == 1) {
            userSearchFragment.nothing_alert_layout.setVisibility(View.GONE);

        } else {
            userSearchFragment.nothing_alert_layout.setVisibility(View.VISIBLE);

        }

        // The refresh layout is null-checked before its animations are ended.
        if (userSearchFragment.refresh_Layout != null) {
            userSearchFragment.refresh_Layout.finishAll();
        }

    }

    @Override
    public void onError(VolleyError e) {

        if (userSearchFragment.searchActivity != null) {
            userSearchFragment.searchActivity.setSearchVisible(false);
        }
        if (userSearchFragment.refresh_Layout != null) {
            userSearchFragment.refresh_Layout.finishAll();
        }


        CommonUtils.showShortToast(userSearchFragment.activity,
                userSearchFragment.activity.getResources().getString(R.string.post_fail));
    }
}
