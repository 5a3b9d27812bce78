/*
 * Debounced ButterKnife click listener for QuanZiXiangQingActivity. Like
 * QuanZiDetailDoctorClickListener, it forwards the clicked view to onViewClick, so that one method
 * handles both listeners' views.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuanZiDetailFollowClickListener extends DebouncingOnClickListener {
    final QuanZiXiangQingActivity$$ViewBinder binder;
    final QuanZiXiangQingActivity activity;

    QuanZiDetailFollowClickListener(QuanZiXiangQingActivity$$ViewBinder binder, QuanZiXiangQingActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
