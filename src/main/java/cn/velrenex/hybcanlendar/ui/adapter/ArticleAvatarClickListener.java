/*
 * Click listener for a reply author's avatar. After a login check, it starts UserInfoActivity from
 * the adapter's context with the author's uid as the "user_id" extra, the same steps as
 * ArticleAuthorClickListener.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import main.java.cn.velrenex.hybcanlendar.dao.ArticleReplyBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.UserInfoActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;

class ArticleAvatarClickListener implements View.OnClickListener {
    final GroupArticleDetailAdapter adapter;
    final ArticleReplyBean bean;

    ArticleAvatarClickListener(GroupArticleDetailAdapter groupArticleDetailAdapter, ArticleReplyBean articleReplyBean) {
        this.adapter = groupArticleDetailAdapter;
        this.bean = articleReplyBean;
    }

    @Override
    public void onClick(View v) {
        // When checkLoginOrRedirect returns false, the click has no effect and no profile opens.
        if (AppHelper.checkLoginOrRedirect((Context) this.adapter.mContext)) {
            Intent intent = new Intent(this.adapter.mContext, UserInfoActivity.class);
            intent.putExtra("user_id", this.bean.author.uid);
            this.adapter.mContext.startActivity(intent);
        }
    }
}
