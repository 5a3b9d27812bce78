package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.ContinualPunchBeanFeed;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import com.android.volley.VolleyError;

class GiftCenterPunchCallback implements FeedCallback {

	final GiftCenterActivity activity;

	GiftCenterPunchCallback(GiftCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		ContinualPunchBeanFeed punchBeanFeed = (ContinualPunchBeanFeed) feed;
		if (punchBeanFeed != null) {
			// score is kept as lastPosition for gift detail and stored as "user_velrenex_total".
			// lianxu is stored as "user_continual_punch_day".
			activity.lastPosition = punchBeanFeed.score;
			activity.signInDaysAdapter.setSignDays(punchBeanFeed.lianxu);
			activity.signInDaysAdapter.notifyDataSetChanged();
			UserPrefs.putString(activity.context, "user_velrenex_total", punchBeanFeed.score
							+ "");
			UserPrefs.putString(activity.context, "user_continual_punch_day",
					punchBeanFeed.lianxu + "");
			activity.signInHead.refresh();
		}
		// Runs even when the feed is null, so signIn has to accept null.
		activity.signIn(punchBeanFeed);
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		ContinualPunchBeanFeed baseFeed = (ContinualPunchBeanFeed) feed;
		if (baseFeed != null && !TextUtils.isEmpty(baseFeed.msg)) {
			activity.showToastReturnNull(baseFeed.msg);
		}
	}

	@Override
	public void onError(VolleyError error) {

	}
}
