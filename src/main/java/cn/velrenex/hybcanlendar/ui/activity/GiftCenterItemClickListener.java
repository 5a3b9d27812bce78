/*
 * Opens the tapped gift-center item. Items of type "1" load their URL in GambleActivity with the
 * user id appended as a uid query; any other item opens DailyDetalActivity with its id and
 * exchange score. A missing URL or id shows a toast instead.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

class GiftCenterItemClickListener implements AdapterView.OnItemClickListener {

	final GiftCenterActivity activity;

	GiftCenterItemClickListener(GiftCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int postion,
			long arg3) {
		// Nothing happens while dailyList is null; the clicked position indexes the list directly.
		if (activity.dailyList != null) {
			if (!TextUtils
					.isEmpty(activity.dailyList.get(postion).getType())
					&& activity.dailyList.get(postion).getType()
							.equals("1")) {
				if (!TextUtils.isEmpty(activity.dailyList.get(postion)
						.getUrl())) {
					// The id is appended after "?" without encoding. For example, URL "p" with id
					// "42" becomes "p?uid=42", and with no stored "user_id" it becomes "p?uid=".
					activity.startActivity(new Intent(
							activity,
							GambleActivity.class)
							.putExtra(
									GambleActivity.KEY_URL,
									activity.dailyList
											.get(postion)
											.getUrl()
											+ "?uid="
											+ UserPrefs.getString(activity.context,"user_id","")));
				} else {
					activity.showToastReturnNull("敬请期待！");
				}
			} else {
				// Only an empty-string id counts as missing here.
				if (!""
						.equals(activity.dailyList
								.get(postion).getId())) {
					Intent intent = new Intent(activity,
							DailyDetalActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("daily_id",
							activity.dailyList
									.get(postion).getId());
					bundle.putString(
							"need_sco",
							activity.dailyList
									.get(postion).getEx_score());
					// The "scor" extra is added only when lastPosition is 0 or more; otherwise the
					// detail screen gets no score.
					if (activity.lastPosition > -1) {
						bundle.putInt("scor", activity.lastPosition);
					}
					intent.putExtras(bundle);
					activity.startActivity(intent);
				} else {
					activity.showToastReturnNull("礼品不存在");
				}
			}
		}

	}
}
