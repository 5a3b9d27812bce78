/*
 * Debounced click listener that forwards the clicked view to EditUserInfoActivity.onViewClick,
 * which chooses the action from that view. The binder reference is stored but not read here.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditUserInfoClickFour extends DebouncingOnClickListener
{

    final EditUserInfoActivity$$ViewBinder binder;
    final EditUserInfoActivity activity;

    EditUserInfoClickFour(EditUserInfoActivity$$ViewBinder binder, EditUserInfoActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        activity.onViewClick(view);
    }
}
