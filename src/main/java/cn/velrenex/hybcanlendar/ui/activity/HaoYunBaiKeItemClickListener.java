/*
 * Opens the article detail screen for a tapped list item. It passes the item's title, its id as a
 * string, its image, its reference URL and article_from 1 as extras.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.dao.FoundBean;

class HaoYunBaiKeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HaoYunBaiKeActivity activity;

    HaoYunBaiKeItemClickListener(HaoYunBaiKeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps to items.get(position - 1), so position 1 is the first item.
        if (position <= activity.items.size()) {
            FoundBean item = activity.items.get(position - 1);
            // A null entry in the list is skipped without opening anything.
            if (item != null) {
                Intent intent = new Intent(activity.context, ArticleDetailedActivity.class);
                intent.putExtra("article_from", 1);
                intent.putExtra("article_title", item.art_title);
                intent.putExtra("article_id", item.id + "");
                intent.putExtra("article_image", item.art_img);
                intent.putExtra("article_url", item.art_refer);
                activity.startActivity(intent);
            }
        }
    }
}
