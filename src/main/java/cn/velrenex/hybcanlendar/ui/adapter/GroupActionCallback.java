/*
 * Reports the outcome of a group request made through GroupAdapter. Each outcome shows a short
 * toast of the action text plus a suffix for success, failure or error, and calls
 * adapter.callBack. On success the toast comes before onChangeSuccess, while on failure and error
 * onChangeFailed runs before the toast.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.widget.Toast;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class GroupActionCallback implements FeedCallback {
    final GroupAdapter adapter;
    final String text;

    GroupActionCallback(GroupAdapter groupAdapter, String actionText) {
        this.adapter = groupAdapter;
        this.text = actionText;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T result) {
        Toast.makeText(this.adapter.mContext, this.text + "成功", Toast.LENGTH_SHORT).show();
        this.adapter.callBack.onChangeSuccess();
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        this.adapter.callBack.onChangeFailed();
        Toast.makeText(this.adapter.mContext, this.text + "失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VolleyError err) {
        this.adapter.callBack.onChangeFailed();
        Toast.makeText(this.adapter.mContext, this.text + "出错", Toast.LENGTH_SHORT).show();
    }
}
