package main.java.cn.velrenex.hybcanlendar.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvolix.mode.HaoEvent;

import cn.velrenex.hybcanlendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen built only on the title-bar base: its title, its back button and its loading placeholder. */
@RunWith(RobolectricTestRunner.class)
public class BaseTitleActivityTest {

    /** The smallest screen on the base: a titled page whose content is loading. */
    public static class LoadingScreen extends BaseTitleActivity {
        @Override protected int getLayoutId() { return R.layout.about_us_layout; }
        @Override protected void initView() { setTitleText("关于我们"); setLoading(true, "正在加载"); }
        @Override protected View getLoadingTarget() { return findViewById(R.id.version_text); }
        @Override protected boolean usesEventBus() { return false; }
        @Override protected void readExtras(Bundle extras) { }
        @Override protected boolean needsToolbar() { return false; }
        @Override protected TransitionMode getTransitionMode() { return null; }
        @Override protected boolean isTranslucent() { return false; }
        @Override protected void onHaoEvent(HaoEvent event) { }
        @Override protected boolean isFullScreen() { return false; }
    }

    @Test
    public void opensWithTitleBackButtonAndLoadingPlaceholder() {
        LoadingScreen screen = Robolectric.buildActivity(LoadingScreen.class).setup().get();

        assertEquals("关于我们", ((TextView) screen.findViewById(android.support.design.R.id.title)).getText().toString());
        TextView loading = (TextView) screen.findViewById(R.id.loading_msg);
        assertNotNull("loading placeholder shown", loading);
        assertEquals("正在加载", loading.getText().toString());

        screen.findViewById(R.id.left_btn).performClick();
        assertTrue(screen.isFinishing());
    }
}
