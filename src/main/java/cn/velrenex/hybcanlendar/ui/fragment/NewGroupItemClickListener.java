/*
 * Opens the article screen for a tapped topic row. The list position is shifted past the header
 * rows counted by headerShown before it is used as an index into the articles list.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.ui.activity.GroupArticalActivity;

class NewGroupItemClickListener implements AdapterView.OnItemClickListener {
    final NewGroupChildFragment newGroupChildFragment;

    NewGroupItemClickListener(NewGroupChildFragment newGroupChildFragment) {
        this.newGroupChildFragment = newGroupChildFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {

        // Example: with headerShown 1, position 0 is the header and is ignored. Position 3 maps to
        // articles index 2 and opens only if the list holds at least 3 articles.
        if (arg2 >= newGroupChildFragment.headerShown) {
            if (newGroupChildFragment.articles.size() > arg2 - newGroupChildFragment.headerShown) {

                Intent intent = new Intent(newGroupChildFragment.activity,
                        GroupArticalActivity.class);
                intent.putExtra("article_id",
                        newGroupChildFragment.articles.get(arg2 - newGroupChildFragment.headerShown).id);
                newGroupChildFragment.activity.startActivity(intent);
            }

        }

    }

}
