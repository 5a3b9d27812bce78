/*
 * Opens the article screen for a tapped saved-group entry. Along with the article id it sends the
 * entry's floor_num as "reply_floor", so the screen receives both the article and a reply floor.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.ui.activity.GroupArticalActivity;

class MySaveGroupItemClickListener implements AdapterView.OnItemClickListener {
    final MySaveGroupFragment mySaveGroupFragment;

    MySaveGroupItemClickListener(MySaveGroupFragment mySaveGroupFragment) {
        this.mySaveGroupFragment = mySaveGroupFragment;

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        // Positions at or past the list size are ignored, so a tap with no matching entry starts
        // nothing.
        if (arg2 < mySaveGroupFragment.articles.size()) {
            Intent intent = new Intent(mySaveGroupFragment.activity, GroupArticalActivity.class);
            intent.putExtra("article_id", mySaveGroupFragment.articles.get(arg2).id);
            intent.putExtra("reply_floor", mySaveGroupFragment.articles.get(arg2).floor_num);
            mySaveGroupFragment.activity.startActivity(intent);
        }
    }

}
