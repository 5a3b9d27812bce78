/*
 * Replaces the score task fragment's task list with the data in a TaskListFeed reply and redraws
 * the adapter. A failure toasts the server message when there is one. A network error toasts a
 * fixed network-check text.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.text.TextUtils;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.TaskListFeed;

import com.android.volley.VolleyError;

class ScoreTaskDataCallback implements FeedCallback {

    final ScoreTaskFragment scoreTaskFragment;

    ScoreTaskDataCallback(ScoreTaskFragment scoreTaskFragment) {
        this.scoreTaskFragment = scoreTaskFragment;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        TaskListFeed taskListFeed = (TaskListFeed) baseFeed;
        if (taskListFeed != null) {
            // A non-null feed whose data is null leaves the list cleared and empty, and the
            // adapter still redraws, so old tasks do not linger.
            if (scoreTaskFragment.tasks.size() > 0) {
                scoreTaskFragment.tasks.clear();
            }
            if (taskListFeed.getData() != null) {
                scoreTaskFragment.tasks.addAll(taskListFeed.getData());
            }
            scoreTaskFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        // A null reply or an empty message shows no toast.
        if (baseFeed != null && !TextUtils.isEmpty(baseFeed.msg)) {
            ToastUtil.showToast(scoreTaskFragment.activity, baseFeed.msg);
        }
    }

    @Override
    public void onError(VolleyError e) {
        // The same fixed text is shown whatever the error is.
        ToastUtil.showToast(scoreTaskFragment.activity, "请检查网络连接");
    }
}
