package main.java.cn.velrenex.hybcanlendar.util;

import android.content.Context;
import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Entrance animations of the login and profile screens: a view slides in from an offset while it
 * fades in, then its callback runs. Also plain show and hide.
 */
public class AnimUtil {

    /** Told when an animation has ended. */
    public interface Callback {
        void onAnimationFinished();
    }

    /**
     * Slides the view from (fromX, fromY) px off its place back to it while fading it in, after
     * delay ms, over duration ms.
     */
    public static void translateWithCallback(Context context, View view, Callback callback, int fromX, int fromY,
            int duration, int delay) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationX", fromX, 0),
                ObjectAnimator.ofFloat(view, "translationY", fromY, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        set.setDuration(duration);
        set.setStartDelay(delay);
        set.addListener(new AnimatorEndListener(callback));
        set.start();
    }

    public static void startEnterAnimation(Context context, View view, Callback callback, long fromX, float fromY,
            long duration, int delay) {
        translateWithCallback(context, view, callback, (int) fromX, (int) fromY, (int) duration, delay);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300).start();
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
}
