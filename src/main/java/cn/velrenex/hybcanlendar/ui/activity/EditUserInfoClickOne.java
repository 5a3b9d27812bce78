/*
 * Debounced click listener that hands the clicked view to EditUserInfoActivity.onViewClick, which
 * chooses the action. The binder reference is kept but not read in this class.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditUserInfoClickOne extends DebouncingOnClickListener
{

    final EditUserInfoActivity$$ViewBinder binder;
    final EditUserInfoActivity activity;

    EditUserInfoClickOne(EditUserInfoActivity$$ViewBinder binder, EditUserInfoActivity activity)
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
