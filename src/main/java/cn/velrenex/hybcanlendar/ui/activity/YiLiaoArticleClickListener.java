/*
 * Opens ArticleDetailedActivity for the tapped pinned item in YiLiaoZhiNanActivity's list, passing
 * its title and id as extras.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.dao.PinnedItem;

class YiLiaoArticleClickListener implements AdapterView.OnItemClickListener {
    YiLiaoZhiNanActivity activity;

    YiLiaoArticleClickListener(YiLiaoZhiNanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PinnedItem item = activity.adapter.getItem(position);
        Intent intent = new Intent(activity.context, ArticleDetailedActivity.class);
        // 3 matches the articleFrom value for which ArticleWebViewClient leaves the bottom bar
        // hidden.
        intent.putExtra("article_from", 3);
        intent.putExtra("article_title", item.text);
        intent.putExtra("article_id", item.id);
        activity.startActivity(intent);
    }
}
