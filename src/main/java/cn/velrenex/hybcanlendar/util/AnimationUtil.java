package main.java.cn.velrenex.hybcanlendar.util;

import android.content.Context;
import android.view.View;

/**
 * AnimUtil's entrance animation with a Runnable to run at its end.
 */
public class AnimationUtil {

    public static void animateIn(Context context, View view, final Runnable onEnd, int fromX, int fromY,
            int duration, int delay) {
        AnimUtil.translateWithCallback(context, view, new AnimUtil.Callback() {
            @Override
            public void onAnimationFinished() {
                onEnd.run();
            }
        }, fromX, fromY, duration, delay);
    }
}
