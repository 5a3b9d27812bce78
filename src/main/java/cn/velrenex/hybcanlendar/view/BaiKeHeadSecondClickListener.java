/*
 * Forwards debounced clicks on a second bound BaiKeHead view to head.viewOnClick. The ButterKnife
 * base class ignores repeated taps until it re-enables clicks.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaiKeHeadSecondClickListener extends DebouncingOnClickListener {
    final BaiKeHead$$ViewBinder binder;
    final BaiKeHead head;


    BaiKeHeadSecondClickListener(BaiKeHead$$ViewBinder viewBinder, BaiKeHead target) {
        binder = viewBinder;
        head = target;
    }

    @Override
    public void doClick(View view) {
        head.viewOnClick(view);
    }
}
