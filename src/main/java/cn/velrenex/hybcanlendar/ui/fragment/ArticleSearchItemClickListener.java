/*
 * Opens the group article screen for a tapped row of the article search results, passing that
 * article's id as "article_id". It reads the fragment's articles list and host activity directly
 * when a tap arrives, so both must already be set on the fragment.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.ui.activity.GroupArticalActivity;

class ArticleSearchItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleSearchFragment articleSearchFragment;

    ArticleSearchItemClickListener(ArticleSearchFragment articleSearchFragment) {
        this.articleSearchFragment = articleSearchFragment;

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        // The position is checked against the list size, so a tap at a position with no loaded
        // article starts nothing.
        if (articleSearchFragment.articles.size() > arg2) {

            Intent intent = new Intent(articleSearchFragment.activity,
                    GroupArticalActivity.class);
            intent.putExtra("article_id",
                    articleSearchFragment.articles.get(arg2).id);
            articleSearchFragment.activity.startActivity(intent);
        }

    }

}
