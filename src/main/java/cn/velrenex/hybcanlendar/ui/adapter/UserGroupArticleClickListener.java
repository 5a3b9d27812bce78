/*
 * Click listener for a user's group entry that opens GroupArticalActivity with the entry's
 * topic_id as the "article_id" extra, started from the adapter's context.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import main.java.cn.velrenex.hybcanlendar.dao.UserGroupBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.GroupArticalActivity;

class UserGroupArticleClickListener implements View.OnClickListener {
    final UserGroupListAdapter adapter;
    final UserGroupBean bean;

    UserGroupArticleClickListener(UserGroupListAdapter userGroupListAdapter, UserGroupBean userGroupBean) {
        this.adapter = userGroupListAdapter;
        this.bean = userGroupBean;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats null and "" alike, so an entry with a null or empty topic_id
        // leaves the click without effect.
        if (!TextUtils.isEmpty(this.bean.topic_id)) {
            Intent intent = new Intent(this.adapter.context, GroupArticalActivity.class);
            intent.putExtra("article_id", this.bean.topic_id);
            this.adapter.context.startActivity(intent);
        }
    }
}
