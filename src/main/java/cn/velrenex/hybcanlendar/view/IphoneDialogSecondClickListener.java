/*
 * Forwards debounced clicks on a second bound IphoneDialog view to dialog.onViewClick. The
 * ButterKnife base class ignores repeated taps until it re-enables clicks.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IphoneDialogSecondClickListener extends DebouncingOnClickListener {
    final IphoneDialog$$ViewBinder binder;
    final IphoneDialog dialog;


    IphoneDialogSecondClickListener(IphoneDialog$$ViewBinder viewBinder, IphoneDialog target) {
        binder = viewBinder;
        dialog = target;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClick(view);
    }
}
