/*
 * Click listener for a reply's author. After a login check, it starts UserInfoActivity from the
 * adapter's context and passes the author's uid as the "user_id" extra. ArticleAvatarClickListener
 * runs the same steps.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import main.java.cn.velrenex.hybcanlendar.dao.ArticleReplyBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.UserInfoActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;

class ArticleAuthorClickListener implements View.OnClickListener {
    final GroupArticleDetailAdapter adapter;
    final ArticleReplyBean bean;

    ArticleAuthorClickListener(GroupArticleDetailAdapter groupArticleDetailAdapter, ArticleReplyBean articleReplyBean) {
        this.adapter = groupArticleDetailAdapter;
        this.bean = articleReplyBean;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens unless checkLoginOrRedirect returns true for the adapter's context.
        if (AppHelper.checkLoginOrRedirect((Context) this.adapter.mContext)) {
            Intent intent = new Intent(this.adapter.mContext, UserInfoActivity.class);
            intent.putExtra("user_id", this.bean.author.uid);
            this.adapter.mContext.startActivity(intent);
        }
    }
}
