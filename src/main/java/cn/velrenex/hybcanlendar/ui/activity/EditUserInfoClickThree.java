/*
 * Debounced click listener that passes the clicked view to EditUserInfoActivity.onViewClick, which
 * decides the action. The binder field is stored but not read in this class.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditUserInfoClickThree extends DebouncingOnClickListener
{

    final EditUserInfoActivity$$ViewBinder binder;
    final EditUserInfoActivity activity;

    EditUserInfoClickThree(EditUserInfoActivity$$ViewBinder binder, EditUserInfoActivity activity)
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
