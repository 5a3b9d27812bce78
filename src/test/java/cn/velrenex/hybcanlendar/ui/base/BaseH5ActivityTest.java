/*
 * Tests the H5 page screen against the test server in a Robolectric test. It starts the screen
 * with URL and title extras, then checks that the web view loaded that URL and that the title
 * shows. It then calls the object registered on the web view as "JavascriptInterface" directly, as
 * page script would. Each bridge effect is checked only after the main looper is idled.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * An H5 page opens at its URL, and the page's bridge calls change the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseH5ActivityTest extends AppTestSupport.WithServer {

    @Test
    public void h5PageLoadsItsUrlAndBridgeCallsChangeTheScreen() {
        String page = server.baseUrl() + "activity/page.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseH5Activity.class)
                .putExtra(BaseH5Activity.EXTRA_URL, page).putExtra(BaseH5Activity.EXTRA_TITLE, "好孕活动");
        BaseH5Activity activity = Robolectric.buildActivity(BaseH5Activity.class, intent).setup().get();
        assertEquals(page, shadowOf(activity.pwv_WebView).getLastLoadedUrl());
        assertEquals("好孕活动", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // The bridge is looked up under the same name the page script uses, so its methods run on
        // the test thread rather than from a page.
        BaseH5Activity.JsBridge bridge = (BaseH5Activity.JsBridge) shadowOf(activity.pwv_WebView)
                .getJavascriptInterface("JavascriptInterface");
        bridge.showRightText("我的预约", server.baseUrl() + "activity/mine.html", 0);
        bridge.showQuestion(server.baseUrl() + "activity/help.html");
        // The bridge calls take effect on the screen only after the main looper is idled, so the
        // visibility and text checks must follow this idle.
        ShadowLooper.idleMainLooper();
        TextView right = (TextView) activity.findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("我的预约", right.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_question).getVisibility());
        // The right text keeps the URL passed to showRightText, and the screen started by the
        // click carries it as its URL extra.
        right.performClick();
        assertEquals(server.baseUrl() + "activity/mine.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra(BaseH5Activity.EXTRA_URL));

        // closeCallBack also needs an idle before the activity reports that it is finishing.
        bridge.closeCallBack();
        ShadowLooper.idleMainLooper();
        assertEquals(true, activity.isFinishing());
    }
}
