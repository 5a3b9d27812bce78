package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.animation.Animation;

/**
 * Listener of the tab underline's slide; the slide keeps its end place by fill-after, so no step
 * of it needs more work.
 */
class TabAnimationListener implements Animation.AnimationListener {
    final MyGroupActivity.FragmentOnPageChangeListener listener;

    TabAnimationListener(MyGroupActivity.FragmentOnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
