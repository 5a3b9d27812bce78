/*
 * Shows a three-tab screen whose pages are one DongtaiFragment and two MySaveGroupFragment
 * instances in a ViewPager, with the chosen tab's label in pink and an underline image that slides
 * under it. initView wires the back buttons and tab labels, registers a layout listener on the
 * first tab, and then builds the pager. Tab clicks only change the pager's current item; the page
 * change listener then animates the underline and recolors the labels. currentPosition, tabStep
 * and tabGap are shared between the underline setup in initTitleViews and the animation math, so
 * tabStep must be set before a page change can move the line meaningfully.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.ui.adapter.FoundFragmentPagerAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.DongtaiFragment;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.MySaveGroupFragment;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

/**
 * 我的圈子
 */
public class MyGroupActivity extends BaseTitleActivity implements View.OnClickListener {
    private Activity activity;
    private ViewPager viewPager; // 页卡内容
    Resources resources2;
    private List<TextView> tabViews = new ArrayList<>();
    private ArrayList<android.support.v4.app.Fragment> fragments;
    ImageView bottomLine;
    TextView dongtaiTab;
    private TextView fabuTab;
    private TextView huifuTab;
    DongtaiFragment dongtaiFragment;
    MySaveGroupFragment saveFragmentOne;
    MySaveGroupFragment saveFragmentTwo;
    private LinearLayout leftBtnLayout;
    /**
     * Index of the page that was selected before the current change; onPageSelected reads it as
     * the animation start and overwrites it only at its very end.
     */
    private int currentPosition = 0;// 页卡的指针
    /**
     * Distance in pixels from one tab's underline position to the next, set in initTitleViews as
     * tabWidth + tabGap; it holds 0 until that method runs.
     */
    private int tabStep = 0; // 上划线的大小和间隔

    int tabGap = 0; // tab与tab之间的间距
    int tabWidth = 0;

    /**
     * Number of tabs; used both to center the underline row and as the ViewPager's offscreen page
     * limit.
     */
    public static final int TAB_COUNT = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.my_group_layout;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        activity = this;
        resources2 = getResources();
        activity.findViewById(R.id.mygroup_left_btn).setOnClickListener(this);
        initTabViews();// 初始化标签页
        // Must follow initTabViews, which assigns dongtaiTab; the observer is taken from that tab,
        // so reversing the two calls would dereference a null field.
        initLayoutListener(); // 初始化主布局，获取屏幕宽度
        initViewPager();
    }


    // 初始化标题元素
    final void initTitleViews() {
        // Sizes and positions the underline from tabWidth and tabGap, so both need their measured
        // values before this runs; the line is tabWidth wide and 2 dp tall.
        bottomLine = (ImageView) findViewById(R.id.group_iv_bottom_line);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        tabStep = tabWidth + tabGap; // 页卡宽度+页卡间距

        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                tabWidth, ListUtil.dpToPx(activity, 2.0F));
        // With a 1080 px wide display and tabWidth 300, the three tabs span 900 px and the margin
        // is (1080 - 900) / 2 = 90 px.
        lParams.leftMargin = (dm.widthPixels - tabWidth * TAB_COUNT) / 2;// 居中显示底部横线
        bottomLine.setLayoutParams(lParams);
    }

    /**
     * 监听是否加载完毕
     */
    private void initLayoutListener() {

        // A global layout callback runs after the view tree has been laid out, when view sizes are
        // known rather than still 0.
        ViewTreeObserver vto = dongtaiTab.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new GroupLayoutListener(this));

    }


    /**
     * 初始化标签控件
     */
    private void initTabViews() {
        leftBtnLayout = (LinearLayout) findViewById(R.id.left_btn_layout);
        leftBtnLayout.setOnClickListener(this);
        dongtaiTab = (TextView) findViewById(R.id.group_dongtai);
        fabuTab = (TextView) findViewById(R.id.group_fabu);
        huifuTab = (TextView) findViewById(R.id.group_huifu);
        tabViews.add(dongtaiTab);
        tabViews.add(fabuTab);
        tabViews.add(huifuTab);

        // Each listener stores its tab index, which must match the order of fragments added in
        // initViewPager: 0 for DongtaiFragment, 1 and 2 for the two MySaveGroupFragment pages.
        dongtaiTab.setOnClickListener(new TabClickListener(0));
        fabuTab.setOnClickListener(new TabClickListener(1));
        huifuTab.setOnClickListener(new TabClickListener(2));
    }

    // 初始化ViewPager页
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.group_viewpager);
        fragments = new ArrayList<android.support.v4.app.Fragment>();

        // The two saved-group pages differ only in the argument passed to newInstance, 1 or 2.
        dongtaiFragment = DongtaiFragment.tryLazyLoad();
        saveFragmentOne = MySaveGroupFragment.newInstance(1);
        saveFragmentTwo = MySaveGroupFragment.newInstance(2);

        fragments.add(dongtaiFragment);
        fragments.add(saveFragmentOne);
        fragments.add(saveFragmentTwo);

        FoundFragmentPagerAdapter fragmentPagerAdapter = new FoundFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setOnPageChangeListener(new FragmentOnPageChangeListener());

        // A limit of 3 exceeds the two other pages, so the pager keeps all three fragments alive
        // instead of destroying and recreating them as the user swipes.
        viewPager.setOffscreenPageLimit(TAB_COUNT);

        // Matches currentPosition's starting value of 0, so the first tab is the origin of the
        // first underline animation.
        viewPager.setCurrentItem(0);
    }

    // 更新头部TAB
    void updateTabColors(TextView now, TextView last) {
        // Paints now pink and every other label black; last is only compared against, so passing
        // null is accepted.
        for (TextView view : tabViews) {
            if (view != now) { // 未选中
                if (last != null && view == last) { // 上次选中
                    view.setTextColor(resources2.getColor(R.color.font_black));
                } else { // 不确定选择否
                    view.setTextColor(resources2.getColor(R.color.font_black));
                }
            } else { // 选中
                view.setTextColor(resources2.getColor(R.color.font_light_pink));
            }
        }
    }

    // 监听屏幕上方索引按钮
    public class TabClickListener implements View.OnClickListener {
        private int position = 0;

        public TabClickListener(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            // Changing the current item is enough: the pager then calls onPageSelected, which
            // animates the underline and recolors the labels.
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * 处理viewpager切换动画（注意这里 不要导包错了，要么 v4，要么v13）
     */
    public class FragmentOnPageChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Builds a horizontal TranslateAnimation from the old tab's offset (tabStep *
            // currentPosition) to the new tab's offset; offsets are relative to the underline's
            // laid-out position under the first tab.
            Animation animation = null;
            try {
                switch (arg0) {
                    case 0: // 第一页
                        if (currentPosition > 0) {
                            // Returning to page 0 ends at tabGap rather than 0; for example,
                            // coming from page 2 with tabStep 320 the line slides from 640 to
                            // tabGap.
                            animation = new TranslateAnimation(tabStep
                                    * currentPosition, tabGap, 0, 0);
                        }
                        break;
                    case 1:
                        if (currentPosition == 0) {
                            // From page 0 to page 1 the target is tabStep * 1 - 0 * tabGap =
                            // tabStep; with tabWidth 300 and tabGap 20 the line moves from 0 to
                            // 320 px.
                            animation = new TranslateAnimation(tabStep
                                    * currentPosition, tabStep * arg0 - (arg0 - 1)
                                    * tabGap, 0, 0);
                        } else if (currentPosition > 1) {
                            animation = new TranslateAnimation(tabStep
                                    * currentPosition, tabStep * arg0, 0, 0);
                        }
                        break;

                    case 2:
                        if (currentPosition < 2) {
                            // For page 2 the end is tabStep * 2 - tabGap; with tabStep 320 and
                            // tabGap 20, coming from page 1, the line goes from 320 to 620 px.
                            animation = new TranslateAnimation(tabStep
                                    * currentPosition, tabStep * arg0 - (arg0 - 1)
                                    * tabGap, 0, 0);
                        } else if (currentPosition == 3) {
                            animation = new TranslateAnimation(tabStep
                                    * currentPosition, tabStep * arg0 - tabGap,
                                    0, 0);
                        }
                        break;
                    case 3:
                        if (currentPosition < 3) {
                            animation = new TranslateAnimation(tabStep
                                    * currentPosition, tabStep * arg0 - (arg0 - 1)
                                    * tabGap, 0, 0);
                        }
                        break;
                }

                if (animation != null && animation != null) {
                    animation.setFillAfter(true); // true 表示图片停在动画结束位置
                    animation.setDuration(300);
                    if (tabViews.size() > arg0) {
                        updateTabColors(tabViews.get(arg0),
                                tabViews.get(currentPosition)); // 修改选中
                    }

                    animation.setAnimationListener(new TabAnimationListener(
                            this));
                    bottomLine.startAnimation(animation);
                }

                // Colors are updated whether or not an animation was built; currentPosition still
                // indexes the previous tab here because it is reassigned only after this block.
                if (tabViews.size() > arg0) {
                    updateTabColors(tabViews.get(arg0),
                            tabViews.get(currentPosition));
                }
            } catch (Exception e) {
            }
            // Set outside the try, so a failure while animating still records the new page as the
            // start of the next animation.
            currentPosition = arg0;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }


    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base class sees every click; only the back button
        // finishes here, and clicks on left_btn_layout get no handling beyond super.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mygroup_left_btn:
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean needsToolbar() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng's MobclickAgent expects onResume and onPause to be called as a pair so that it can
        // time each visit to the screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
