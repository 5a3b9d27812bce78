/*
 * Click listener for QuanZiXiangQingActivity that ignores which view was clicked and reruns the
 * activity's initTitleViews.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

class QuanZiDetailActionListener implements View.OnClickListener {

    final QuanZiXiangQingActivity activity;

    QuanZiDetailActionListener(QuanZiXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.initTitleViews();
    }
}
