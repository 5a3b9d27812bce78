/*
 * Network callback for one follow or unfollow request made from FriendListAdapter. Each outcome
 * stores the response in adapter.baseFeed and then posts a code to adapter.handler, using the same
 * codes 3, 4, 9 and 11 that FriendAttentionHandler dispatches. The attention flag picks the follow
 * codes (3 on success, 9 otherwise) or the unfollow codes (4 or 11).
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.os.Bundle;
import android.os.Message;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class FriendAttentionCallback implements FeedCallback {
    final FriendListAdapter adapter;
    final boolean attention;
    final FriendListAdapter.FriendHolder itemHolder;
    final int position;

    FriendAttentionCallback(FriendListAdapter friendListAdapter, boolean isAttention, FriendListAdapter.FriendHolder holder, int i) {
        this.adapter = friendListAdapter;
        this.attention = isAttention;
        this.itemHolder = holder;
        this.position = i;
    }

    /**
     * Success messages carry the row holder as obj and the row index under "position" in the data
     * Bundle. what starts as 0 from obtainMessage and is then set to 3 or 4.
     */
    @Override
    public <T extends BaseFeed> void onSuccess(T result) {
        this.adapter.baseFeed = result;
        if (this.attention) {
            Message msg = this.adapter.handler.obtainMessage(0, this.itemHolder);
            Bundle b = new Bundle();
            b.putInt("position", this.position);
            msg.setData(b);
            msg.what = 3;
            this.adapter.handler.sendMessage(msg);
            return;
        }
        Message msg = this.adapter.handler.obtainMessage(0, this.itemHolder);
        Bundle b = new Bundle();
        b.putInt("position", this.position);
        msg.setData(b);
        msg.what = 4;
        this.adapter.handler.sendMessage(msg);
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        this.adapter.baseFeed = feed;
        if (this.attention) {
            this.adapter.handler.sendEmptyMessage(9);
        } else {
            this.adapter.handler.sendEmptyMessage(11);
        }
    }

    @Override
    public void onError(VolleyError err) {
        // A transport error leaves no feed, so baseFeed is cleared and the handler falls back to
        // its fixed failure text.
        this.adapter.baseFeed = null;
        if (this.attention) {
            this.adapter.handler.sendEmptyMessage(9);
        } else {
            this.adapter.handler.sendEmptyMessage(11);
        }
    }
}
