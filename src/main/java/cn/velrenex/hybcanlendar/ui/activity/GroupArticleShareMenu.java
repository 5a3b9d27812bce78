/*
 * Share dialog whose entries become share actions for the current topic, except entry 6, which
 * toggles the collect state instead. For sharing, it fills in a default title and URL when the
 * activity has none, then builds an action with a fixed image and the activity's share listener.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import main.java.cn.velrenex.hybcanlendar.view.ShareDialog;

class GroupArticleShareMenu extends ShareDialog {
    final GroupArticalActivity activity;

    GroupArticleShareMenu(GroupArticalActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public ShareAction createShareAction(int i) {
        // Entry 6 returns null so no share action is built. Because selectedIndex 1 means
        // collected, it sends de_collect in that case and collect otherwise.
        if (i == 6) {
            if (activity.selectedIndex == 1) {
                activity.postTopicAction("api/v1/topic/de_collect");
            } else {
                activity.postTopicAction("api/v1/topic/collect");
            }
            return null;
        }
        ShareAction action = null;
        if (TextUtils.isEmpty(activity.articleTitle)) {
            // The default is written back into the activity, so later shares reuse it.
            activity.articleTitle = activity.resources.getString(R.string.share_title);
        }
        if (TextUtils.isEmpty(activity.shareUrl)) {
            activity.shareUrl = "http://www.example-app.example";
        }
        UMImage image = new UMImage(activity.context, "http://img.example-app.example/logo/logo_square_beiyun.png");
        action = new ShareAction((Activity) activity.context);
        // The share target URL comes from shareUrl, the title is a fixed string, and the text
        // carries the article title.
        action.withTargetUrl(activity.shareUrl).withTitle("\u793A\u4F8B\u5E94\u7528-\u5E16\u5B50\u5206\u4EAB").withText(activity.articleTitle).setCallback(activity.shareListener).withMedia(image);
        return action;
    }
}
