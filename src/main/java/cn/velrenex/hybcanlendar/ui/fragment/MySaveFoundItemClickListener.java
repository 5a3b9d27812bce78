/*
 * Opens ArticleDetailedActivity for a tapped saved article, reading FoundBean entries from the
 * list given at construction rather than from the fragment.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.FoundBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.ArticleDetailedActivity;

class MySaveFoundItemClickListener implements AdapterView.OnItemClickListener
{
	final MySaveFoundFragment fragment;
	final List list;
	
	MySaveFoundItemClickListener(MySaveFoundFragment fragment, List list) {
		this.fragment = fragment;
		this.list=list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Taps at or past the list end are ignored.
		if (position < list.size()) {
			Intent intent = new Intent(fragment.activity,
					ArticleDetailedActivity.class);
			// The source flag 1 is sent with the title, the numeric id turned into a string by
			// concatenation, and art_refer as the URL.
			intent.putExtra("article_from", 1);
			intent.putExtra("article_title",
					((FoundBean) list.get(position)).art_title);
			intent.putExtra("article_id", ""
					+ ((FoundBean) list.get(position)).id);
			intent.putExtra("article_url",
					((FoundBean) list.get(position)).art_refer);
			fragment.activity.startActivity(intent);
		}
	}
}
