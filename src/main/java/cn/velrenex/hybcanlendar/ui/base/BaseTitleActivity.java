/*
 * Wraps every subclass layout in R.layout.newbase_title. Both setContentView overloads install
 * that frame, put the subclass content inside content_layout and then look up the title bar views,
 * so every title helper needs setContentView to have run first. The activity listens to clicks on
 * the left, right and right-text buttons itself, but only the left one acts, by finishing the
 * page. onResume also records a usage start time and uploads day usage while a stored flag stays
 * open.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.util.TodayPrefs;

import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

/**
 * 标题栏Activity基类
 */
public abstract class BaseTitleActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private TextView titleView = null;

    private RelativeLayout titleLayout = null;
    private ImageView leftButton = null;
    /**
     * These are public so other classes can change them after setContentView; before that call
     * they are null.
     */
    public ImageView rightButton = null;
    public TextView rightTextButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentView(int layoutResId) {
        // layoutResId is not set as the content view; instead it is inflated into content_layout,
        // below the title bar.
        super.setContentView(R.layout.newbase_title);
        LinearLayout content = ButterKnife.findById(this, R.id.content_layout);
        // Given a parent, inflate attaches the new view to content, so no addView is needed.
        LayoutInflater.from(this).inflate(layoutResId, content);
        initTitleViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(R.layout.newbase_title);
        LinearLayout content = ButterKnife.findById(this, R.id.content_layout);
        content.addView(view);
        initTitleViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag defaults to true when absent, so the first resume records the time under
        // "user_credits_intime", closes the flag and calls AppHelper.uploadDayUsage. Later resumes
        // skip this until something stores true again.
        if (TodayPrefs.getBoolean(context, "USER_CREDITS_DURATION_IS_OPEN_CLOCK", true)) {
            long l = ListUtil.getCurrentTime();
            TodayPrefs.setLong(context, "user_credits_intime", l);
            TodayPrefs.setBoolean(context, "USER_CREDITS_DURATION_IS_OPEN_CLOCK", false);
            AppHelper.uploadDayUsage(this);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

    }

    /**
     * 初始化标题栏视图实例
     */
    private void initTitleViews() {
        titleView = (TextView) findViewById(android.support.design.R.id.title);
        leftButton = (ImageView) findViewById(R.id.left_btn);
        rightButton = (ImageView) findViewById(R.id.right_btn);
        rightTextButton = (TextView) findViewById(R.id.right_btn2);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        // Each button reports to this activity's onClick until a setRight*Listener call replaces
        // that listener.
        rightButton.setOnClickListener(this);
        rightTextButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    /**
     * 获取标题栏高度
     *
     * @return title高度
     */
    public int getTitleHeight() {
        // Returns 0 until the title layout has been measured and laid out.
        return titleLayout.getHeight();
    }

    public void setRightButtonListener(android.view.View.OnClickListener listener) {
        // Replaces this activity as the right button's listener.
        rightButton.setOnClickListener(listener);
    }

    public void setRightTextListener(android.view.View.OnClickListener listener) {
        rightTextButton.setOnClickListener(listener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                // 关闭页面
                finish();
                break;
            default:
                break;
        }
    }

    protected void showLeftButton() {
        leftButton.setVisibility(View.VISIBLE);
    }

    protected void showRightButton() {
        rightButton.setVisibility(View.VISIBLE);
    }

    protected void showRightText() {
        rightTextButton.setVisibility(View.VISIBLE);
    }

    protected void hideLeftButton() {
        // INVISIBLE keeps the button's space, so the title text does not shift.
        leftButton.setVisibility(View.INVISIBLE);
    }

    protected void hideRightButton() {
        rightButton.setVisibility(View.INVISIBLE);
    }

    protected void hideRightText() {
        rightTextButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置标题左侧按钮图标
     *
     * @param id
     */
    protected void setLeftButtonIcon(int id) {
        leftButton.setImageResource(id);
    }

    /**
     * 设置标题右侧按钮的宽度
     *
     * @param width
     */
    protected void setRightButtonWidth(int width) {
        // The width is given in dp and converted with ListUtil.dp2px.
        rightButton.getLayoutParams().width = ListUtil.dp2px(this, width);
    }

    /**
     * 设置标题右侧按钮图标
     *
     * @param id
     */
    protected void setRightButtonIcon(int id) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(id);
    }

    /**
     * 设置标题右侧文字
     *
     * @param id
     */
    protected void setRightTextRes(int id) {
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setText(id);
    }

    /**
     * 设置标题右侧文字
     *
     * @param str
     */
    protected void setRightText(String str) {
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setText(str);
    }

    /**
     * 设置标题右侧文字颜色
     *
     * @param id
     */
    protected void setRightTextColor(int id) {
        rightTextButton.setVisibility(View.VISIBLE);
        // TextView.setTextColor(int) takes a color value, so id is used as an ARGB color, not a
        // color resource id.
        rightTextButton.setTextColor(id);
    }

    /**
     * 获取标题栏右侧按钮实例
     *
     * @return 右侧按钮实例
     */
    protected ImageView getRightButton() {
        return rightButton;
    }

    /**
     * 标题栏显示文字
     *
     * @param resId
     */
    protected void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    /**
     * 标题栏显示文字
     *
     * @param text
     */
    protected void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * 标题栏显示文字大小
     *
     * @param text
     */
    protected void setTitleSize(int text) {
        // TextView.setTextSize(float) reads the number in sp.
        titleView.setTextSize(text);
    }

    /**
     * hide the title bar
     */
    protected void hideTitleBar() {
        // GONE removes the bar from the layout, so the content moves up into its space.
        titleLayout.setVisibility(View.GONE);
    }

    /**
     * show the title bar
     */
    protected void showTitleBar() {
        titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 修改标题背景颜色
     *
     * @param resid
     */
    protected void setTitleBarBackground(int resid) {
        titleLayout.setBackgroundResource(resid);
        // This also replaces the bar's layout params with full width and a fixed 84 dp height,
        // using LinearLayout params.
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ListUtil.dp2px(this, 84.0f)));
    }
}
