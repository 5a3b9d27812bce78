/*
 * Turns the group article activity's integer handler messages into UI work: ending refresh or
 * load-more, showing or hiding loading, toasting collect results and syncing collect state.
 * Callbacks store data in activity fields and then send a number, so each case reads those fields
 * here.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.alvolix.util.ToastUtil;

class GroupArticleHandlerCallback implements Handler.Callback {
    final GroupArticalActivity activity;

    GroupArticleHandlerCallback(GroupArticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
        default:
            break;
        // Case 2 marks a finished refresh. It queues message 5 to hide loading, ends the refresh
        // and clears isRefresh.
        case 2:
            activity.handler.sendEmptyMessage(5);
            activity.onRefreshDone();
            activity.isRefresh = false;
            break;
        // Case 3 ends load-more and clears isRefresh, but it leaves the loading view as is.
        case 3:
            activity.onLoadMoreDone();
            activity.isRefresh = false;
            break;
        case 5:
            activity.hideLoading();
            break;
        case 6:
            activity.showLoading();
            break;
        // Cases 11 and 12 toast the server's msg when one came back, otherwise a fixed success or
        // failure text.
        case 11:
            if (activity.baseFeed != null && activity.baseFeed.msg != null) {
                ToastUtil.show(activity.context, activity.baseFeed.msg);
            } else {
                ToastUtil.show(activity.context, "收藏成功");
            }
            break;
        case 12:
            if (activity.baseFeed != null && activity.baseFeed.msg != null) {
                ToastUtil.show(activity.context, activity.baseFeed.msg);
            } else {
                ToastUtil.show(activity.context, "收藏失败");
            }
            break;
        // Case 13 copies the collect state from collectFeed. A data value of 0 or 1 sets
        // selectedIndex, and any other value leaves it unchanged.
        case 13:
            if (activity.collectFeed != null) {
                if (activity.collectFeed.data == 0) {
                    activity.selectedIndex = 0;
                } else if (activity.collectFeed.data == 1) {
                    activity.selectedIndex = 1;
                }
            }
            break;
        // Case 22 works like case 2 but also moves the reply list to position 130 before clearing
        // isRefresh.
        case 22:
            activity.handler.sendEmptyMessage(5);
            activity.onRefreshDone();
            activity.group_article_list.setSelection(130);
            activity.isRefresh = false;
            break;
        }
        // Returning true for every message, including unknown ones, stops the Handler from running
        // its own handleMessage.
        return true;
    }
}
