/*
 * Click listener that starts the user profile activity for the article's author, sending author_id
 * under the "user_id" extra. Its behaviour is the same as the avatar listener in this package.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.view.View;

import main.java.cn.velrenex.hybcanlendar.dao.GroupArticleDetailBean;

class GroupArticleAuthorClickListener implements android.view.View.OnClickListener {
    final GroupArticalActivity activity;
    final GroupArticleDetailBean detail;

    GroupArticleAuthorClickListener(GroupArticalActivity activity, GroupArticleDetailBean groupArticleDetailBean) {
        this.activity = activity;
        detail = groupArticleDetailBean;
    }

    @Override
    public void onClick(View view) {
        // The intent and the start both use the activity's context field, not the clicked view.
        Intent i = new Intent(activity.context, UserInfoActivity.class);
        i.putExtra("user_id", detail.author_id);
        activity.context.startActivity(i);
    }
}
