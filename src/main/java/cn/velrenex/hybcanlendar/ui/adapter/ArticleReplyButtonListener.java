/*
 * Click listener that opens the report dialog on the adapter's mContext for one reply, so each
 * reply row gets its own instance bound to its own bean.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.view.View;

import main.java.cn.velrenex.hybcanlendar.dao.ArticleReplyBean;

class ArticleReplyButtonListener implements View.OnClickListener {
    final GroupArticleDetailAdapter adapter;
    final ArticleReplyBean bean;

    ArticleReplyButtonListener(GroupArticleDetailAdapter groupArticleDetailAdapter, ArticleReplyBean articleReplyBean) {
        this.adapter = groupArticleDetailAdapter;
        this.bean = articleReplyBean;
    }

    @Override
    public void onClick(View v) {
        // The reply is reported under its id with the type "reply".
        this.adapter.mContext.showReportDialog(this.bean.id, "reply");
    }
}
