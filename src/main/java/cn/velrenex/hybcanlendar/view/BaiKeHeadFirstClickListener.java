/*
 * Forwards debounced clicks on bound BaiKeHead views to head.viewOnClick. ButterKnife's
 * DebouncingOnClickListener ignores repeated taps until it re-enables clicks.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaiKeHeadFirstClickListener extends DebouncingOnClickListener {
    final BaiKeHead$$ViewBinder binder;
    final BaiKeHead head;


    BaiKeHeadFirstClickListener(BaiKeHead$$ViewBinder viewBinder, BaiKeHead target) {
        binder = viewBinder;
        head = target;
    }

    @Override
    public void doClick(View view) {
        head.viewOnClick(view);
    }
}
