/*
 * Applies a system message feed reply to SystemMsgFragment according to the request mode. A reply
 * with status 1 hides the empty layout and carries on; any other status shows it and stops. Modes
 * 0 and 1 reset the list through resetForRefresh and post 12 to hide the dialog. Mode 2 appends
 * through appendMessages. Failures and errors post 12 and end the refresh layout's animations when
 * it exists.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.SystemMsgFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class SystemMsgDataCallback implements FeedCallback {
    final SystemMsgFragment systemMsgFragment;
    /**
     * Load mode fixed at construction: 0 and 1 rebuild the list, 2 appends, and other values skip
     * both.
     */
    final int requestMode;

    SystemMsgDataCallback(SystemMsgFragment systemMsgFragment, int requestMode) {
        this.systemMsgFragment = systemMsgFragment;
        this.requestMode = requestMode;

    }
    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {

        systemMsgFragment.feed = (SystemMsgFeed) baseFeed;
        if (systemMsgFragment.feed.status == 1) {
            systemMsgFragment.emptyLayout.setVisibility(View.GONE);

        } else {
            systemMsgFragment.emptyLayout.setVisibility(View.VISIBLE);

            // Returning here leaves the list untouched and posts no 12, so the dialog is not
            // hidden by this path.
            return;
        }
        // 刷新或第一次加载

        if (requestMode == 1 || requestMode == 0) {
            // Order on a refresh: onFirstHidden runs, the dialog hide is queued, then the list is
            // rebuilt from the new feed.
            systemMsgFragment.onFirstHidden();
            systemMsgFragment.handler.sendEmptyMessage(12);
            systemMsgFragment.resetForRefresh();
        } else if (requestMode == 2) {
            // The load-more path posts no 12.
            systemMsgFragment.appendMessages();

        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        systemMsgFragment.feed = (SystemMsgFeed) baseFeed;
        // Every failure hides the dialog and toasts the server message when there is one.
        systemMsgFragment.handler.sendEmptyMessage(12);

        if (systemMsgFragment.feed != null
                && !TextUtils.isEmpty(systemMsgFragment.feed.msg)) {

            CommonUtils.showShortToast(systemMsgFragment.activity,
                    systemMsgFragment.feed.msg);
        }
        // The status alone picks the empty layout's visibility, so a failure reply with status 1
        // still hides it.
        if (systemMsgFragment.feed.status == 1) {
            systemMsgFragment.emptyLayout.setVisibility(View.GONE);

        } else {
            systemMsgFragment.emptyLayout.setVisibility(View.VISIBLE);

        }

        // The refresh layout is guarded because the field may be null when the reply arrives.
        if (systemMsgFragment.refreshLayout != null) {
            systemMsgFragment.refreshLayout.finishAll();
        }

    }

    @Override
    public void onError(VolleyError e) {
        if (systemMsgFragment.refreshLayout != null) {
            systemMsgFragment.refreshLayout.finishAll();
        }
        systemMsgFragment.handler.sendEmptyMessage(12);

        CommonUtils.showShortToast(systemMsgFragment.activity,
                systemMsgFragment.activity.getResources().getString(R.string.post_fail));
    }
}
