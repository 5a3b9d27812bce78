/*
 * Exercises the circle screens against a seeded test server with user 1 logged in. Each test
 * builds an activity, waits on list rows or server tables through idleUntil, taps views, and
 * checks both the screen and the parameters of the last request recorded for an endpoint. The
 * static helpers are shared with CommunityPostsTest. openGroupPage reaches circle 11 by tapping
 * the first hub row, and tab finds pager pages by the tag FragmentPagerAdapter gives them.
 * waitForRows discounts header and footer views, and requested scans every recorded request rather
 * than only the last.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import static cn.velrenex.hybcanlendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.R;
import cn.velrenex.hybcanlendar.stub.ServerStandIn;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiBean;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The circle hub, a circle's page, its detail and ranking, search, my
 * activity and my saved posts, against the server stand-in (user 1 logged in).
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityGroupsTest extends AppTestSupport.LoggedIn {

    @Test
    public void hubListsGroupsAndJoiningMovesOneToMine() throws Exception {
        GroupTagActivity hub = Robolectric.buildActivity(GroupTagActivity.class).setup().get();
        final ListView list = (ListView) hub.findViewById(R.id.lv_my);
        waitForRows(list, 2);
        // Mine first, then the recommended one; the hospital circle is left out.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("怀孕圈", text(row, R.id.tv_group_name));
        assertEquals("加入", text(row, R.id.tv_group_action));

        row.findViewById(R.id.tv_group_action).performClick();
        // Joining is asynchronous, so the test polls the bean's is_concern flag, which changes
        // once the server answers.
        idleUntil("joined", new Callable<Boolean>() {
            public Boolean call() {
                return ((QuanZiBean) list.getAdapter().getItem(1)).getIs_concern() == 1;
            }
        });
        assertEquals("add", server.last("api/v1/quanzi/option").params.get("option"));
        assertEquals("12", server.last("api/v1/quanzi/option").params.get("quanzi_id"));
        assertEquals("退出", text(list.getAdapter().getView(1, null, list), R.id.tv_group_action));
        // The join added one member row on the server, bringing the table to 3.
        assertEquals(3, server.table("quanzi_members").size());

        // Tapping the row body, not its action button, opens the circle page with the QuanZiBean
        // parcelled into the intent.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ll_group_item).performClick();
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(QuanZiActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", ((QuanZiBean) opened.getParcelableExtra(QuanZiBean.Intent_TAG)).get_id());
    }

    @Test
    public void groupPageListsPostsByTabAndPagesOn() throws Exception {
        // 21 extra posts in circle 11 by user 2, with every even index marked good; that is 11
        // good posts, for i = 0, 2, … 20.
        for (int i = 0; i < 21; i++) {
            addTopic("话题" + i, "2", i % 2 == 0);
        }
        QuanZiActivity page = openGroupPage();
        ListView all = list(tab(page, 0), R.id.group_article_list);
        // 20 of the 23 posts, the pinned one first.
        waitForRows(all, 20);
        assertEquals("排卵试纸怎么看", text(all.getAdapter().getView(1, null, all), R.id.tv_title));
        ListView jing = list(tab(page, 2), R.id.group_article_list);
        // The choice tab holds the 11 good posts added above plus one seeded good post, 12 in all.
        waitForRows(jing, 12);

        ((HybRefreshLayout) tab(page, 0).getView().findViewById(R.id.refresh_Layout)).autoRefreshLoadMore();
        // Advancing the clock 600 ms lets the refresh layout's delayed callbacks run before the
        // test polls for rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The second page appends the remaining 3 of the 23 posts (21 added plus 2 seeded).
        waitForRows(all, 23);
        assertEquals("2", server.last("api/v1/topics_new").params.get("page"));
        assertEquals("all", server.last("api/v1/topics_new").params.get("tab"));
    }

    @Test
    public void detailShowsInfoAndMembersAndFollowToggleReachesServer() throws Exception {
        QuanZiActivity page = openGroupPage();
        // The circle header lives in tab 0's fragment view, so header controls are found through
        // it.
        final View header = tab(page, 0).getView();
        waitForRows(list(tab(page, 0), R.id.group_article_list), 2);
        header.findViewById(R.id.ll_group).performClick();
        // The detail screen is built from the intent that the header tap started.
        final QuanZiXiangQingActivity detail = Robolectric.buildActivity(QuanZiXiangQingActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        idleUntil("detail shown", new Callable<Boolean>() {
            public Boolean call() {
                return "备孕圈".equals(detail.tv_group_name.getText().toString());
            }
        });
        assertEquals("3", detail.tv_huaiyunrenshu.getText().toString());
        // The detail screen has its own pager, vp_main; its first page holds the rules text and a
        // grid with one admin.
        View members = tab(detail, R.id.vp_main, 0).getView();
        assertEquals("友善发言", text(members, R.id.tv_guize));
        assertEquals(1, ((GridView) members.findViewById(R.id.lv_guanliyuan)).getAdapter().getCount());

        // User 1 is already in circle 11, so this toggle leaves it: the option sent is del and the
        // member table drops to 1.
        detail.iv_group_change.performClick();
        idleUntil("left", new Callable<Boolean>() {
            public Boolean call() {
                return server.table("quanzi_members").size() == 1;
            }
        });
        assertEquals("del", server.last("api/v1/quanzi/option").params.get("option"));
        assertEquals("11", server.last("api/v1/quanzi/option").params.get("quanzi_id"));
    }

    @Test
    public void groupPageJoinButtonLeavesJoinsAndShowsEachState() throws Exception {
        QuanZiActivity page = openGroupPage();
        waitForRows(list(tab(page, 0), R.id.group_article_list), 2);
        ImageView button = (ImageView) tab(page, 0).getView().findViewById(R.id.iv_group_change);
        // Expected state per tap: after the first tap the recorded option is null and the icon is
        // ico_guanzhu; after the second tap it is add and ico_guanzhu_quxiao.
        int[] icons = {R.drawable.ico_guanzhu, R.drawable.ico_guanzhu_quxiao};
        String[] options = {null, "add"};
        for (int i = 0; i < 2; i++) {
            // The answer's callback reloads the posts.
            final int reloads = count("api/v1/topics_new") + 1;
            button.performClick();
            idleUntil("answered", new Callable<Boolean>() {
                public Boolean call() {
                    return count("api/v1/topics_new") == reloads;
                }
            });
            assertEquals(options[i], server.last("api/v1/quanzi/option").params.get("option"));
            assertEquals(icons[i], shadowOf(button.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void rankingListsMembersByScore() throws Exception {
        QuanZiActivity page = openGroupPage();
        waitForRows(list(tab(page, 0), R.id.group_article_list), 2);
        tab(page, 0).getView().findViewById(R.id.v_paihang).performClick();
        PaiHangActivity ranking = Robolectric.buildActivity(PaiHangActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView list = ranking.lv_paihang;
        waitForRows(list, 2);
        // Row 0 is the current user, 小雨, with contribution 7 and rank 2.
        View mine = list.getAdapter().getView(0, null, list);
        assertEquals("小雨", text(mine, R.id.tv_name));
        assertEquals("7", text(mine, R.id.tv_gongxian));
        assertEquals("2", text(mine, R.id.tv_paiming));
        // Admin 阿青: one post, a choice one, five check-ins.
        assertEquals("阿青", text(list.getAdapter().getView(1, null, list), R.id.tv_name));
        assertEquals("11", server.last("api/v1/quanzi/paihang").params.get("quanzi_id"));
    }

    @Test
    public void searchFindsPostsAndUsersAndShowsEmptyView() throws Exception {
        GroupTagActivity hub = Robolectric.buildActivity(GroupTagActivity.class).setup().get();
        // The hub's right button opens search.
        hub.findViewById(R.id.right_btn).performClick();
        GroupSearchActivity search = Robolectric.buildActivity(GroupSearchActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        EditText box = (EditText) search.findViewById(R.id.city_hospital_seach);
        box.setText("打卡");
        // The IME search action starts the search with no button press.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView posts = list(search.articleFragment, R.id.group_article_list);
        waitForRows(posts, 1);
        assertEquals("备孕第三个月打卡", text(posts.getAdapter().getView(0, null, posts), R.id.tv_title));
        // This scans every request, because switching tabs later changes which search request is
        // the last one.
        assertTrue(requested("api/v1/topic/search", "search", "打卡"));

        // The user tab reruns the keyword: no user is called so.
        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(1);
        final View users = search.userFragment.getView();
        idleUntil("empty view", new Callable<Boolean>() {
            public Boolean call() {
                return users.findViewById(R.id.nothing_alert_layout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("user", server.last("api/v1/topic/search").params.get("flag"));
        // "阿" matches the admin 阿青, giving one user row.
        box.setText("阿");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(list(search.userFragment, R.id.friend_list), 1);
    }

    @Test
    public void myActivityListsMyPostsAndReplies() throws Exception {
        addTopic("木木的新帖", "3", false);
        MyGroupActivity mine = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        // Followed user 3's post, my post 11, and post 11 that I replied to.
        waitForRows(list(tab(mine, 0), R.id.dongtai_list), 1);
        ListView posts = list(tab(mine, 1), R.id.save_article_list);
        waitForRows(posts, 1);
        assertEquals("排卵试纸怎么看", text(posts.getAdapter().getView(0, null, posts), R.id.tv_title));
        ListView replied = list(tab(mine, 2), R.id.save_article_list);
        waitForRows(replied, 1);
        assertTrue(requested("api/v1/user/list_topics", "type", "reply"));
        // My reply 51 to post 11 is on floor 1: the post opens there.
        replied.performItemClick(replied.getAdapter().getView(0, null, replied), 0, 0);
        assertEquals(1, shadowOf(mine).getNextStartedActivity().getIntExtra("reply_floor", 0));
    }

    @Test
    public void savedListShowsWhatWasCollected() throws Exception {
        // Saved posts and saved news are seeded into two different tables: topic 12 goes into
        // collections, article 2 into collects.
        Map<String, Object> topic = new LinkedHashMap<String, Object>();
        topic.put("uid", "1");
        topic.put("topic_id", "12");
        server.table("collections").add(topic);
        Map<String, Object> news = new LinkedHashMap<String, Object>();
        news.put("user_id", "1");
        news.put("art_id", "2");
        server.table("collects").add(news);
        MyArticalSaveActivity saved = Robolectric.buildActivity(MyArticalSaveActivity.class).setup().get();
        ListView posts = list(tab(saved, R.id.save_viewpager, 0), R.id.save_article_list);
        waitForRows(posts, 1);
        assertEquals("备孕第三个月打卡", text(posts.getAdapter().getView(0, null, posts), R.id.tv_title));
        waitForRows(list(tab(saved, R.id.save_viewpager, 1), R.id.found_dayread_article_list), 1);
        assertTrue(requested("api/v1/user/collectList", "type", "news"));
    }

    @Test
    public void savedNewsRefreshShowsEmptyViewOnceNothingIsSaved() throws Exception {
        Map<String, Object> news = new LinkedHashMap<String, Object>();
        news.put("user_id", "1");
        news.put("art_id", "2");
        server.table("collects").add(news);
        MyArticalSaveActivity saved = Robolectric.buildActivity(MyArticalSaveActivity.class).setup().get();
        ((ViewPager) saved.findViewById(R.id.save_viewpager)).setCurrentItem(1);
        final View page = tab(saved, R.id.save_viewpager, 1).getView();
        waitForRows(list(tab(saved, R.id.save_viewpager, 1), R.id.found_dayread_article_list), 1);

        // Unsaved elsewhere: a pull to refresh leaves nothing to show.
        server.table("collects").clear();
        ((HybRefreshLayout) page.findViewById(R.id.refresh_Layout)).autoRefresh();
        idleUntil("empty view", new Callable<Boolean>() {
            public Boolean call() {
                return page.findViewById(R.id.nothing_alert_layout).isShown();
            }
        });
        // Once the list is empty it is hidden behind the empty view.
        assertFalse(page.findViewById(R.id.found_dayread_article_list).isShown());
    }

    /** The group page of circle 11 as a tap on its hub row opens it. */
    static QuanZiActivity openGroupPage() throws Exception {
        GroupTagActivity hub = Robolectric.buildActivity(GroupTagActivity.class).setup().get();
        ListView list = (ListView) hub.findViewById(R.id.lv_my);
        waitForRows(list, 2);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_group_item).performClick();
        return Robolectric.buildActivity(QuanZiActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    /**
     * Adds a post to circle 11 with an id from nextId, so it does not clash with seeded ids. The
     * good flag puts the post on the choice tab.
     */
    static void addTopic(String title, String author, boolean good) {
        Map<String, Object> t = new LinkedHashMap<String, Object>();
        t.put("id", String.valueOf(server.nextId()));
        t.put("quanzi_id", "11");
        t.put("author_id", author);
        t.put("title", title);
        t.put("content", title);
        t.put("good", good);
        server.table("topics").add(t);
    }

    static Fragment tab(FragmentActivity activity, int position) {
        return tab(activity, R.id.group_viewpager, position);
    }

    /** The page fragment that the pager's adapter has added at the position. */
    static Fragment tab(FragmentActivity activity, int pager, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pagerId>:<position>". A page the
        // pager has not created yet is not found and yields null.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
    }

    static ListView list(Fragment fragment, int id) {
        return (ListView) fragment.getView().findViewById(id);
    }

    /** Waits until the list shows that many rows besides its headers and footers. */
    static void waitForRows(final AbsListView list, final int rows) throws Exception {
        idleUntil(rows + " rows", new Callable<Boolean>() {
            public Boolean call() {
                ListAdapter adapter = list.getAdapter();
                int extra = list instanceof ListView
                        ? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0;
                return adapter != null && adapter.getCount() - extra == rows;
            }
        });
    }

    /**
     * Matches any recorded request, not only the last one, whose path is the same and whose
     * parameter equals the value.
     */
    static boolean requested(String path, String key, String value) {
        for (ServerStandIn.Received r : server.received()) {
            if (r.path.equals(path) && value.equals(r.params.get(key))) {
                return true;
            }
        }
        return false;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
