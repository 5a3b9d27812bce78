/*
 * Shows a sign-in success screen: a background image spins continuously, and a score string from
 * the "addScro" extra is displayed. The go_daily view gets a SignSuccessCloseListener, and a
 * SignSuccessFinishTask is posted to run five seconds after creation.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.umeng.analytics.MobclickAgent;

public class SignSuccessActivity extends Activity {

    private ImageView rotateBackground;
    private Typeface typeface;
    private TextView scoreText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_success);
        rotateBackground = (ImageView) findViewById(R.id.rotate_background);
        getAssets();
        initViews();
    }

    private void initViews() {
        // Two full turns (720 degrees) over 30 seconds come to 24 degrees per second at a linear
        // rate. The animation repeats forever around the image centre.
        startRotation(0, 720);
        findViewById(R.id.go_daily).setOnClickListener(new SignSuccessCloseListener(this));
        scoreText = (TextView) findViewById(R.id.text_score);

        // The score text is set only when the intent carries extras; otherwise the layout's text
        // stays.
        if (getIntent() != null && getIntent().getExtras() != null) {
            scoreText.setText(getIntent().getExtras().getString("addScro"));
        }
        // The Handler binds to the creating thread's looper, so the task runs on the main thread
        // 5000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new SignSuccessFinishTask(this), 5000);
    }

    private void startRotation(float fromDegrees, float toDegrees) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000 * 30);
        animation.setRepeatCount(Animation.INFINITE);
        rotateBackground.startAnimation(animation);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
