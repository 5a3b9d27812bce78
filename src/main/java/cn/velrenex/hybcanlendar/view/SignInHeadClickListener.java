/*
 * Click listener for SignInHead that forwards each click to target.viewOnClick. Butterknife's
 * DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
 * debounced.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInHeadClickListener extends DebouncingOnClickListener {
    final SignInHead$$ViewBinder binder;
    final SignInHead target;

    SignInHeadClickListener(SignInHead$$ViewBinder binder, SignInHead target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.viewOnClick(view);
    }
}
