/*
 * Debounced click handler that sends each accepted click to the activity's viewOnClick; the binder
 * field is stored but not read here.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class FenXiangFourthClickListener extends DebouncingOnClickListener {
        final FenXiangActivity$$ViewBinder binder;
        final FenXiangActivity activity;
        FenXiangFourthClickListener(FenXiangActivity$$ViewBinder binder, FenXiangActivity activity) {
            this.binder = binder;
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            // viewOnClick gets the clicked view and can branch on it; the debouncing happens
            // before this call.
            activity.viewOnClick(view);
        }
    }
