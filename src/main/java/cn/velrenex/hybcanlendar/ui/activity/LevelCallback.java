/*
 * Shows the user's level data from the server on the level screen. On success it stores the data
 * in levelData, updates the level display, writes days/(days + cha) into specific and passes that
 * total to updateProgress. A failure response does nothing, while a network error hides the
 * loading dialog and shows the post_fail toast.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.MineLevelFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class LevelCallback implements FeedCallback {

    final MyLevelActivity activity;

    LevelCallback(MyLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        MineLevelFeed minelevelFeed=(MineLevelFeed)feed;
        // A null feed or null data leaves the screen unchanged, although a null data still
        // overwrites levelData.
        if (minelevelFeed != null) {
            activity.levelData = minelevelFeed.getData();
            if(activity.levelData != null) {
                int level = activity.levelData.getLevel();
                activity.updateLevelDisplay(level);
                int days = activity.levelData.getDays();
                int cha = activity.levelData.getCha();
                // currentLevel holds the target day total, not a level: with days 30 and cha 20 it
                // becomes 50, and specific reads 30/50.
                activity.currentLevel = (days + cha);
                activity.specific.setText(days + "/" + (days + cha));
                // The target total goes first and the days reached second.
                activity.updateProgress(activity.currentLevel, days);
            }
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoadingDialogDelayed();
        CommonUtils.showShortToast(activity.levelActivity, activity.levelActivity.getResources().getString(R.string.post_fail));
    }
}
