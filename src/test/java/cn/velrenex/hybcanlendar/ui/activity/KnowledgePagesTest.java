/*
 * Drives the knowledge-section screens under Robolectric against the test server, checking both
 * the request parameters the server recorded and the screens built from its answers. Each test
 * builds an activity, waits with idleUntil for its background load to land, then clicks a row or
 * icon and inspects the next started Intent or the server's tables. Robolectric records started
 * activities rather than launching them, so a following screen is built by hand from the recorded
 * Intent. openArticle builds an article page the way a list row opens it and completes the page
 * load itself, so the collect and share tests start from a finished page.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import static cn.velrenex.hybcanlendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The encyclopedia, the guide lists, the medical guide and the article page
 * with its collect and share, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgePagesTest extends AppTestSupport.LoggedIn {

    @Test
    public void encyclopediaListsDailyReadsAndOpensTheArticle() throws Exception {
        // setup() runs create, start and resume, so the first list request is already sent when
        // this line returns.
        final HaoYunBaiKeActivity activity = Robolectric.buildActivity(HaoYunBaiKeActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_baike);
        idleUntil("articles listed", new Callable<Boolean>() {
            public Boolean call() {
                // The adapter count includes footer rows, so three articles plus one footer gives
                // 4 - 1 = 3.
                return list.getAdapter().getCount() - list.getFooterViewsCount() == 3;
            }
        });
        assertEquals("found_dayread", server.last("api/v1/news/found_dayread").params.get("tab"));
        // received() keeps requests in arrival order, so index 0 is the first one the page sent,
        // which must ask for page 1.
        assertEquals("1", server.received().get(0).params.get("page"));
        // The same position 1 is built here and clicked below, so the title checked is the row
        // whose article the Intent must carry.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("备孕前要做哪些检查", ((TextView) row.findViewById(R.id.baike_title)).getText().toString());

        list.performItemClick(row, 1, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailedActivity.class.getName(), opened.getComponent().getClassName());
        // The origin code tells the article page which list opened it: 1 for this list, 3 for the
        // medical guide below.
        assertEquals(1, opened.getIntExtra("article_from", 0));
        // The page URL is the server base URL plus news/ and the article id.
        assertEquals(server.baseUrl() + "news/1", opened.getStringExtra("article_url"));
    }

    @Test
    public void skillsListLoadsItsTabAndOpensTheArticle() throws Exception {
        HaoYunBaiKeActivity home = Robolectric.buildActivity(HaoYunBaiKeActivity.class).setup().get();
        // The entry starts the skills list; its recorded Intent is replayed below so the list gets
        // the extras the entry put in.
        home.findViewById(R.id.ll_jiqiao).performClick();
        Intent skills = shadowOf(home).getNextStartedActivity();
        final DaoZhenBeiYunActivity activity = Robolectric.buildActivity(DaoZhenBeiYunActivity.class, skills).setup().get();
        final ListView list = activity.lv_baike;
        idleUntil("skills listed", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        // The loading view gives way to the list.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // isShown is true only when the list and every ancestor are visible, so this proves the
        // loading view was swapped out.
        assertTrue(list.isShown());
        assertEquals("备孕技巧", titleOf(activity));
        assertEquals("found_skill", server.last("api/v1/news/found_skill").params.get("tab"));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("怎样测基础体温", opened.getStringExtra("article_title"));
        assertEquals(server.baseUrl() + "news/4", opened.getStringExtra("article_url"));
    }

    @Test
    public void medicalGuideListsSectionsAndOpensTheirPages() throws Exception {
        final YiLiaoZhiNanActivity activity = Robolectric.buildActivity(YiLiaoZhiNanActivity.class).setup().get();
        final ListView list = activity.pslv_main;
        idleUntil("guide listed", new Callable<Boolean>() {
            public Boolean call() {
                // The adapter stays null until the first answer arrives, so its presence is the
                // load signal.
                return list.getAdapter() != null;
            }
        });
        // Gives the main looper one more second so the view swap that follows the load has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(list.isShown());
        assertEquals("article", server.last("api/v1/categorys").params.get("t"));
        // The section without articles is left out.
        assertEquals(3, list.getAdapter().getCount());
        // Each guide row is the TextView itself, so no child lookup is needed.
        assertEquals("孕前检查", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        // Position 2 is expected to open the page with origin 3 and id 112.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, opened.getIntExtra("article_from", 0));
        assertEquals("112", opened.getStringExtra("article_id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cachedGuideIsNotDoubledByTheNetworkAnswer() throws Exception {
        // Runs the whole previous test first, so the guide tree is cached and the server data
        // seeded before it is changed.
        medicalGuideListsSectionsAndOpensTheirPages();
        // Walks categorys[0].chlids[0] to the first section and appends a fourth article to that
        // section's own chlids list.
        Map<String, Object> section = ((List<Map<String, Object>>) server.table("categorys").get(0).get("chlids")).get(0);
        Map<String, Object> added = new LinkedHashMap<String, Object>();
        added.put("id", "113");
        added.put("name", "卵巢功能检查");
        ((List<Map<String, Object>>) section.get("chlids")).add(added);
        // The cached tree (3 rows) is shown first, then the network's (4 rows) replaces it.
        final YiLiaoZhiNanActivity again = Robolectric.buildActivity(YiLiaoZhiNanActivity.class).setup().get();
        idleUntil("network answer shown", new Callable<Boolean>() {
            public Boolean call() {
                // The cached tree shows 3 rows first, so any other count means the network answer
                // has been applied.
                return again.adapter.getCount() != 3;
            }
        });
        // Appending the network rows to the cached ones would give 3 + 4 = 7; exactly 4 shows they
        // replaced them.
        assertEquals(4, again.adapter.getCount());
    }

    @Test
    public void articlePageLoadsAndCollectTogglesOnTheServer() throws Exception {
        final ArticleDetailedActivity activity = openArticle();
        // openArticle already finished the page; getLastLoadedUrl returns the URL the activity
        // passed to loadUrl.
        assertEquals(server.baseUrl() + "news/1", shadowOf(activity.article_webview).getLastLoadedUrl());
        assertEquals("备孕前要做哪些检查", activity.article_title_text.getText().toString());
        assertEquals(View.VISIBLE, activity.article_bottom_layout.getVisibility());

        // The server table, not the icon, is the wait condition, because the icon only changes
        // after the answer arrives.
        activity.findViewById(R.id.article_fav_icon_image).performClick();
        idleUntil("collected", new Callable<Boolean>() {
            public Boolean call() {
                return server.table("collects").size() == 1;
            }
        });
        assertTrue(activity.article_fav_icon_image.isSelected());
        assertEquals("1", server.table("collects").get(0).get("art_id"));

        activity.findViewById(R.id.article_fav_icon_image).performClick();
        idleUntil("uncollected", new Callable<Boolean>() {
            public Boolean call() {
                // Requiring the de_collect request ties the empty table to this second click.
                return server.last("api/v1/news/c/de_collect") != null && server.table("collects").isEmpty();
            }
        });
        assertFalse(activity.article_fav_icon_image.isSelected());
    }

    @Test
    public void completedArticleShareIsReported() throws Exception {
        ArticleDetailedActivity activity = openArticle();
        activity.findViewById(R.id.article_share_icon_image).performClick();
        // The share click shows a sheet, which is the most recent dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.share_weixin_btn_layout).performClick();
        idleUntil("share reported", new Callable<Boolean>() {
            public Boolean call() {
                // The toast is shown once the share report is answered, so it serves as the
                // completion signal.
                return "分享成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(sheet.isShowing());
        assertEquals("art_share", server.last("api/v1/topic/share").params.get("share_type"));
        // The share row is stored against user 1.
        assertEquals("1", server.table("shares").get(0).get("user_id"));

        // A post's share is reported the same way, as a topic share.
        Intent post = new Intent(RuntimeEnvironment.getApplication(), GroupArticalActivity.class)
                .putExtra(GroupArticalActivity.EXTRA_ARTICLE_ID, "11");
        // The post page needs only the post id in EXTRA_ARTICLE_ID.
        GroupArticalActivity topic = Robolectric.buildActivity(GroupArticalActivity.class, post).setup().get();
        topic.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq_btn_layout).performClick();
        idleUntil("post share reported", new Callable<Boolean>() {
            public Boolean call() {
                // The first share is still in the table, so the post's report makes 2 rows.
                return server.table("shares").size() == 2;
            }
        });
        assertEquals("topic_share", server.last("api/v1/topic/share").params.get("share_type"));
    }

    /** A daily-read article opened as its list row opens it, its page finished by the host. */
    private ArticleDetailedActivity openArticle() throws Exception {
        // The extras are the ones the daily-read row put on its Intent in the first test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailedActivity.class)
                .putExtra("article_from", 1).putExtra("article_id", "1")
                .putExtra("article_title", "备孕前要做哪些检查")
                .putExtra("article_url", server.baseUrl() + "news/1");
        final ArticleDetailedActivity activity = Robolectric.buildActivity(ArticleDetailedActivity.class, intent).setup().get();
        // collectFeed is set once the collect state comes back; waiting keeps later clicks from
        // racing that first query.
        idleUntil("collect state asked", new Callable<Boolean>() {
            public Boolean call() {
                return activity.collectFeed != null;
            }
        });
        // The WebView shadow fetches no page, so the activity's own WebViewClient is told the page
        // finished, as a real load would do.
        shadowOf(activity.article_webview).getWebViewClient()
                .onPageFinished(activity.article_webview, server.baseUrl() + "news/1");
        return activity;
    }

    private static String titleOf(Activity activity) {
        // The title view id comes from the support design library.
        return ((TextView) activity.findViewById(android.support.design.R.id.title)).getText().toString();
    }
}
