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
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Positions beyond the article list and null entries are ignored, so such clicks do
        // nothing.
        if(i < activity.articles.size() && activity.articles.get(i) != null)
        {
            Intent intent = new Intent(activity.context, ArticleDetailedActivity.class);
            intent.putExtra("article_from", 1);
            intent.putExtra("article_title", activity.articles.get(i).art_title);
            // The numeric id is passed as a string; for example, id 42 becomes "42".
            intent.putExtra("article_id", (new StringBuilder()).append("").append(activity.articles.get(i).id).toString());
            intent.putExtra("article_image", activity.articles.get(i).art_img);
            intent.putExtra("article_url", activity.articles.get(i).art_refer);
            activity.startActivity(intent);
        }
    }
}
