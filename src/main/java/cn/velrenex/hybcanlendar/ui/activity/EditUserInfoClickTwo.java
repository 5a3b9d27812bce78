/*
 * Debounced click listener that sends the clicked view to EditUserInfoActivity.onViewClick, which
 * picks what to do. The binder field is assigned but not read here.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditUserInfoClickTwo extends DebouncingOnClickListener
{

    final EditUserInfoActivity$$ViewBinder binder;
    final EditUserInfoActivity activity;

    EditUserInfoClickTwo(EditUserInfoActivity$$ViewBinder binder, EditUserInfoActivity activity)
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
