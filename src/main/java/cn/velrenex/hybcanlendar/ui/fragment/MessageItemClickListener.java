/*
 * Opens the content behind a tapped reminder in MessageFragment's letter list.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.dao.LetterBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.GroupArticalActivity;

class MessageItemClickListener implements AdapterView.OnItemClickListener
{
	final MessageFragment fragment;
	
	MessageItemClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions at or past the letter count, e.g. 4 in a list of 4, do nothing.
		if (position < fragment.letters.size()) {
			LetterBean letterBean = fragment.letters.get(position);
			if ((letterBean != null) && (!TextUtils.isEmpty(letterBean.type))) {
				switch (letterBean.type) {
				// Only reply reminders navigate, opening the group article with its topic id, the
				// reminder _id and the reply floor.
				case "reply":
					Intent intent = new Intent(fragment.activity,
							GroupArticalActivity.class);
					intent.putExtra("article_id", letterBean.topic_id);
					intent.putExtra("_id", letterBean._id);
					intent.putExtra("reply_floor", letterBean.floor_num);
					fragment.activity.startActivity(intent);
					break;
				case "doctor":
				case "follow_qa":
				case "diary_reply":
				case "usermsg":
				case "xiaotianshi":
				default:
					break;
				}
				// Runs for every letter with a non-empty type, including types that open nothing.
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
