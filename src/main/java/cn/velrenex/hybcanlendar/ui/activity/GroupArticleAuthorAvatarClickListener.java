/*
 * Opens the user profile screen for the author of one group article when clicked. The author id is
 * sent under the "user_id" extra, and the activity's context starts the new screen.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.view.View;

import main.java.cn.velrenex.hybcanlendar.dao.GroupArticleDetailBean;

class GroupArticleAuthorAvatarClickListener implements android.view.View.OnClickListener {
    final GroupArticleDetailBean detail;
    final GroupArticalActivity activity;

    GroupArticleAuthorAvatarClickListener(GroupArticalActivity activity, GroupArticleDetailBean groupArticleDetailBean) {
        this.activity = activity;

        // The bean is captured once, so author_id is read from this same object at click time.
        detail = groupArticleDetailBean;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity.context, UserInfoActivity.class);
        i.putExtra("user_id", detail.author_id);
        activity.context.startActivity(i);
    }
}
