/*
 * Runs on the Looper of the thread that constructs it, since the no-argument Handler constructor
 * binds to that thread, and turns codes from FriendAttentionCallback into adapter updates or
 * toasts. Every handled code first sends 5 to adapter.mHandler. Code 3 calls addAttention and code
 * 4 calls cancleAttention, each with the message itself, so they can read obj and the "position"
 * extra.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.os.Handler;
import android.os.Message;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

class FriendAttentionHandler extends Handler {
    final FriendListAdapter adapter;

    FriendAttentionHandler(FriendListAdapter friendListAdapter) {
        this.adapter = friendListAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                this.adapter.mHandler.sendEmptyMessage(5);
                this.adapter.addAttention(msg);
                return;
            case 4:
                this.adapter.mHandler.sendEmptyMessage(5);
                this.adapter.cancleAttention(msg);
                return;
            case 9:
                this.adapter.mHandler.sendEmptyMessage(5);
                // baseFeed is read when this message is handled, so the toast shows the msg of the
                // latest stored feed, or the fixed follow-failure text when the feed or its msg is
                // null.
                if (this.adapter.baseFeed == null || this.adapter.baseFeed.msg == null) {
                    CommonUtils.showShortToast(this.adapter.context, "添加关注失败");
                    return;
                } else {
                    CommonUtils.showShortToast(this.adapter.context, this.adapter.baseFeed.msg);
                    return;
                }
            case 11:
                this.adapter.mHandler.sendEmptyMessage(5);
                if (this.adapter.baseFeed == null || this.adapter.baseFeed.msg == null) {
                    CommonUtils.showShortToast(this.adapter.context, "取消关注失败");
                    return;
                } else {
                    CommonUtils.showShortToast(this.adapter.context, this.adapter.baseFeed.msg);
                    return;
                }
            default:
                return;
        }
    }
}
