/*
 * Opens UserInfoActivity for a tapped ranking row and passes that user's uid as the user_id extra.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RankingItemClickListener implements AdapterView.OnItemClickListener {
    final PaiHangActivity activity;

    RankingItemClickListener(PaiHangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Position 0 is the list header.
        if (position > 0) {
            Intent intent = new Intent(activity.context, UserInfoActivity.class);
            // Rows are shifted by the header, so position 1 reads rankList index 0 and position 5
            // reads index 4.
            intent.putExtra("user_id", activity.rankList.get(position - 1).getUid());
            activity.startActivity(intent);
        }
    }
}
