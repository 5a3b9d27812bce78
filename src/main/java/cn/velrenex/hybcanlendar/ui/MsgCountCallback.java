/*
 * Handles the unread-count reply for AlvoLixActivity. When any notification or system message is
 * unread it shows both red dots, on the calendar panel and in the menu, and otherwise hides them;
 * failures and errors leave them unchanged.
 */
package main.java.cn.velrenex.hybcanlendar.ui;

import android.view.View;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.AlerDianFeed;
import main.java.cn.velrenex.hybcanlendar.dao.AlertDianBean;

import com.android.volley.VolleyError;

class MsgCountCallback implements FeedCallback {
    final AlvoLixActivity activity;

    MsgCountCallback(AlvoLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        AlerDianFeed alerDianFeed = (AlerDianFeed) feed;
        if (alerDianFeed != null  && alerDianFeed.data != null) {
            AlertDianBean alertDianBean = alerDianFeed.data;
            // Sum of both counters; for example, 0 notifications and 2 system messages give 2,
            // which shows the dots.
            int allNumber = alertDianBean.notification + alertDianBean.system ;
            if (allNumber > 0) {
                // mainHelper is set in initSetup, before onResume sends this request.
                activity.mainHelper.setRedDotVisible(true);
                activity.menuRedDot.setVisibility(View.VISIBLE);
            } else {
                activity.mainHelper.setRedDotVisible(false);
                activity.menuRedDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
    }

    @Override
    public void onError(VolleyError error) {
    }
}
