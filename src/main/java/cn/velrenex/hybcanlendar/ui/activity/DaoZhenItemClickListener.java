/*
 * Item click handler for DaoZhenBeiYunActivity's article list. It opens ArticleDetailedActivity
 * for the tapped article, passing the article's title, id, image and referral url as extras, with
 * article_from set to 1.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DaoZhenItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final DaoZhenBeiYunActivity activity;

    DaoZhenItemClickListener(DaoZhenBeiYunActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // A position beyond the end of the articles list, or a null entry, does nothing.
        if(position < activity.articles.size() && activity.articles.get(position) != null)
        {
            Intent intent = new Intent(activity.context, ArticleDetailedActivity.class);
            intent.putExtra("article_from", 1);
            intent.putExtra("article_title", activity.articles.get(position).art_title);
            // Appending the id to an empty string turns it into text, so it is passed as a String
            // extra.
            intent.putExtra("article_id", (new StringBuilder()).append("").append(activity.articles.get(position).id).toString());
            intent.putExtra("article_image", activity.articles.get(position).art_img);
            intent.putExtra("article_url", activity.articles.get(position).art_refer);
            activity.startActivity(intent);
        }
    }
}
