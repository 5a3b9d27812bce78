/*
 * Writes each value from a translation animator into its view's translationY.
 * createAnimatorTranslationY attaches one to every animation, so this is what moves the header,
 * footer and child.
 */
package main.java.cn.velrenex.hybcanlendar.view.refresh;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * 实现动画的监听器，主要是控制布局的偏移量
 */
class TranslationListener implements ValueAnimator.AnimatorUpdateListener {
        final HybRefreshLayout layout;
        final View view;

        TranslationListener(HybRefreshLayout layout, View view) {
        this.layout = layout;
        this.view = view;
        }

@Override
public void onAnimationUpdate(ValueAnimator animator) {
        ViewHelper.setTranslationY(view, (Float) animator.getAnimatedValue());
        }
        }
