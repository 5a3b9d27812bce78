/*
 * Reloads the ranking in mode 0 on any click, so RankingFeedCallback hides the full loading view
 * afterwards.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

class RankingTabClickListener implements View.OnClickListener {
    final PaiHangActivity activity;

    RankingTabClickListener(PaiHangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadRank(0);
    }
}
