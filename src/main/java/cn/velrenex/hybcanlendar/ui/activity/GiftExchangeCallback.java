/*
 * Checks the user's level before a gift exchange. When the level data and the needed score are
 * both present, it opens the address dialog with the needed score and the user's current score;
 * otherwise it shows a toast that the exchange cannot be made.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.MineLevel;
import main.java.cn.velrenex.hybcanlendar.dao.MineLevelFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class GiftExchangeCallback implements FeedCallback {
	final GiftAddressActivity activity;
	GiftExchangeCallback(GiftAddressActivity activity) {
		this.activity = activity;
	}
	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		MineLevelFeed levelFeed = (MineLevelFeed) feed;
		// A null feed does nothing, not even the toast.
		if(levelFeed!=null){
			MineLevel level = levelFeed.getData();
			// needScore must be non-null and non-empty, and level must be present, before the
			// dialog opens.
			if(level!=null && activity.needScore!=null && !activity.needScore.equals("")){
				activity.showAddressDialog(activity.needScore,  "" + level.getScore());
			}else{
				ToastUtil.showShortToast(activity,"无法兑换");
			}
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {

	}

	@Override
	public void onError(VolleyError error) {
		activity.hideLoadingDialogDelayed();
		CommonUtils.showShortToast(activity, activity.getResources().getString(R.string.post_fail));
	}
}
