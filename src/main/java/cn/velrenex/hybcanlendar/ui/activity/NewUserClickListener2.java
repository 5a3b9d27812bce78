/*
 * Second debounced ButterKnife click listener for NewUserActivity. It also forwards the clicked
 * view to onViewClick, so that method must tell the two listeners' views apart.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewUserClickListener2 extends DebouncingOnClickListener {
    final NewUserActivity$$ViewBinder binder;
    final NewUserActivity activity;

    NewUserClickListener2(NewUserActivity$$ViewBinder binder, NewUserActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
