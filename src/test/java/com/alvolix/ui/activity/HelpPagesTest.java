/*
 * Opens the help screens directly and checks each one's title and the last URL loaded into its web
 * view. ShowHelpActivity chooses its title and page from the type extra. TYPE_ABOUT_RECORD gives a
 * fixed page, types 2 to 4 give an article whose URL carries a mid parameter, and TYPE_CUSTOM
 * takes the title and URL from extras. HelpActivity loads the LOAD_URL extra under a fixed title.
 */
package com.alvolix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvolix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each help type opens its page, and the help screen loads the address it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

    @Test
    public void eachHelpTypeLoadsItsPage() {
        Activity record = showHelp(new Intent().putExtra(ShowHelpActivity.HELP_FROM_TYPE_KEY, ShowHelpActivity.TYPE_ABOUT_RECORD));
        assertEquals("关于记录体温", titleOf(record));
        assertEquals("http://m.calendar.example/category.html", lastUrl(record, R.id.help_webview));
        // One title and mid per article type, indexed by type - 2; for example, type 3 reads row
        // 1.
        String[][] articles = {{"白带小知识", "204015082"}, {"排卵试纸的使用方法", "204015996"}, {"早早孕试纸的使用方法", "204017022"}};
        for (int type = 2; type <= 4; type++) {
            Activity help = showHelp(new Intent().putExtra(ShowHelpActivity.HELP_FROM_TYPE_KEY, type));
            assertEquals(articles[type - 2][0], titleOf(help));
            // Only the mid parameter is checked, not the rest of the article URL.
            assertEquals(true, lastUrl(help, R.id.help_webview).contains("mid=" + articles[type - 2][1]));
        }
        Activity custom = showHelp(new Intent().putExtra(ShowHelpActivity.HELP_FROM_TYPE_KEY, ShowHelpActivity.TYPE_CUSTOM)
                .putExtra(ShowHelpActivity.HELP_TITLE_KEY, "通知").putExtra(ShowHelpActivity.HELP_URL_KEY, "http://m.help.example/n.html"));
        assertEquals("通知", titleOf(custom));
        assertEquals("http://m.help.example/n.html", lastUrl(custom, R.id.help_webview));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
                .putExtra(HelpActivity.LOAD_URL, "http://m.help.example/category.html");
        Activity chartHelp = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        assertEquals("帮助", titleOf(chartHelp));
        assertEquals("http://m.help.example/category.html", lastUrl(chartHelp, R.id.help_content));
    }

    private static Activity showHelp(Intent extras) {
        // The caller's extras are copied onto an explicit intent for the help screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowHelpActivity.class).putExtras(extras);
        return Robolectric.buildActivity(ShowHelpActivity.class, intent).setup().get();
    }

    private static String titleOf(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    private static String lastUrl(Activity activity, int webViewId) {
        // The two screens hold their web views under different ids, help_webview and help_content,
        // so the id is passed in.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }
}
