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
        // mContext must expose handleItemAction. The reply's id is passed with the "reply" action.
        this.adapter.mContext.handleItemAction(this.bean.id, "reply");
    }
}
