/*
 * Handles the server reply to posting a new article from NewAddNewArticalActivity. Each outcome
 * clears activity.isSending. Success stores the reply, raises the two Constants posted flags,
 * shows a toast, calls joinQuanzi and resets the fatie_ draft keys. Failure and error only show a
 * toast.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.AddArticleFeed;
import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.util.DocInputPrefs;

import com.android.volley.VolleyError;

class PostArticleCallback implements FeedCallback {

    final NewAddNewArticalActivity activity;

    PostArticleCallback(NewAddNewArticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        activity.isSending = false;
        activity.addArticleFeed = (AddArticleFeed) baseFeed;
        // Both flags are set to 1 on each success; nothing here resets them to 0.
        Constants.newArticlePosted = 1;
        Constants.newArticlePostedForAll = 1;
        // Both branches call joinQuanzi. Only the toast text differs: the server's msg when it is
        // non-empty, otherwise a fixed success text.
        if (!TextUtils.isEmpty(activity.addArticleFeed.msg)) {
            ToastUtil.showToast(activity.context, activity.addArticleFeed.msg);
            activity.joinQuanzi();
        } else {
            ToastUtil.showToast(activity.context, "发帖成功");
            activity.joinQuanzi();
        }
        // The draft is cleared only after a success, so it survives a failure or error. The values
        // match those DraftDialog's cancel writes, including -1 for no tag.
        DocInputPrefs.putString(activity.context, "fatie_content", "");
        DocInputPrefs.putString(activity.context, "fatie_image", "");
        DocInputPrefs.putString(activity.context, "fatie_title", "");
        DocInputPrefs.putInt(activity.context, "fatie_syle", 0);
        DocInputPrefs.putInt(activity.context, "fatie_biaoqian", -1);
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        activity.isSending = false;
        activity.addArticleFeed = (AddArticleFeed) baseFeed;
        // The null check covers a failure reported without a feed, since casting null to
        // AddArticleFeed passes it through.
        if (activity.addArticleFeed != null && !TextUtils.isEmpty(activity.addArticleFeed.msg)) {
            ToastUtil.showToast(activity.context, activity.addArticleFeed.msg);
        } else {
            ToastUtil.showToast(activity.context, "发帖失败");
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.isSending = false;
        // Transport errors show the post_fail string resource rather than any server text.
        ToastUtil.showToast(activity.context, activity.context.getResources().getString(R.string.post_fail));
    }
}
