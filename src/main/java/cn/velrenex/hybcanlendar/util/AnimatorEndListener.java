/*
 * Adapts a nineoldandroids Animator listener to AnimUtil.Callback. Only the end event is
 * forwarded, calling onAnimationFinished once per end; start, cancel and repeat events are
 * ignored.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import com.nineoldandroids.animation.Animator;

//回调监听
final class AnimatorEndListener implements Animator.AnimatorListener {
    //回调监听
    final AnimUtil.Callback listener;

    AnimatorEndListener(AnimUtil.Callback callback) {
        this.listener = callback;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.listener.onAnimationFinished();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
