/*
 * Item-click listener for a reply's image grid that starts ShowWebImageActivity with the reply's
 * whole imgs value and the tapped position, so the viewer can open on the chosen picture.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.dao.ArticleReplyBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.ShowWebImageActivity;

class ArticleImageClickListener implements AdapterView.OnItemClickListener {
    final GroupArticleDetailAdapter adapter;
    final ArticleReplyBean bean;

    ArticleImageClickListener(GroupArticleDetailAdapter groupArticleDetailAdapter, ArticleReplyBean articleReplyBean) {
        this.adapter = groupArticleDetailAdapter;
        this.bean = articleReplyBean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.adapter.mContext, ShowWebImageActivity.class);
        intent.putExtra("image_urls", this.bean.imgs);
        // position is the tapped item's index in the AdapterView, so the grid's items must be in
        // the same order as bean.imgs for the viewer to pick the right image.
        intent.putExtra("position", position);
        this.adapter.mContext.startActivity(intent);
    }
}
