/*
 * Robolectric tests for another user's page and the social features around it: following,
 * blocking, reporting, the lists of followed users and fans, and both tabs of the messages screen.
 * A test builds an activity and waits with idleUntil until data from the inherited `server`
 * appears on screen. It then clicks views, list rows or dialog rows, and checks both the UI and
 * the server tables such as follows, shields, reports and messages. The helpers open a user page
 * and wait for its name, wait for a friend list to fill, pick a message tab's list by fragment
 * type, tap rows of the latest list dialog and count user_id/uid pairs in a server table. The
 * dialog helpers always read ShadowDialog.getLatestDialog(), so they must run right after the
 * click that opened the dialog.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.R;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.ui.base.BaseH5Activity;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.MessageFragment;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.SystemMsgFragment;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** User page, follow, block, report, following/fans lists, reminders, notifications. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest extends AppTestSupport.LoggedIn {

    @Test
    public void otherUsersPageShowsNameCountsAndPosts() throws Exception {
        final UserInfoActivity page = userPage("2");

        // The server data gives user 2 one followed user and one fan. The follow button is shown
        // because user 1 does not follow user 2 at the start.
        assertEquals("1", text(page, R.id.guanzhu_text));
        assertEquals("1", text(page, R.id.fensi_text));
        assertEquals(View.VISIBLE, page.findViewById(R.id.add_friend_layout).getVisibility());
        assertEquals("2", server.last("api/v1/user_rel/detail").params.get("uid"));
        ListView list = (ListView) page.findViewById(R.id.user_group_list);
        // Asking the adapter for position getHeaderViewsCount() skips the list's header views, so
        // this builds the first post row.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("备孕第三个月打卡", ((TextView) row.findViewById(R.id.user_group_content_text)).getText().toString());
        row.findViewById(R.id.user_group_content_layout).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(GroupArticalActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the post's content opens GroupArticalActivity with the post's article id as a
        // string extra.
        assertEquals("12", open.getStringExtra("article_id"));
    }

    @Test
    public void followThenUnfollowChangesFanCount() throws Exception {
        final UserInfoActivity page = userPage("2");

        page.findViewById(R.id.add_friend_layout).performClick();
        // Following raises the fan count from 1 to 2 and leaves exactly one follows row from user
        // 1 to user 2. The unfollow button then replaces the follow button.
        waitText(page, R.id.fensi_text, "2");
        assertEquals(1, pairs("follows", "1", "2"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cancleadd_friend_layout).getVisibility());

        page.findViewById(R.id.cancleadd_friend_layout).performClick();
        // Unfollowing brings the count back to 1, removes the pair and sends uid 2 to the cancel
        // endpoint.
        waitText(page, R.id.fensi_text, "1");
        assertEquals(0, pairs("follows", "1", "2"));
        assertEquals("2", server.last("api/v1/user_rel/concern/cancel").params.get("uid"));
    }

    @Test
    public void blockThenUnblockFlipsTheState() throws Exception {
        final UserInfoActivity page = userPage("2");

        // The share button opens a list dialog. Row 0 blocks the user, but only after the confirm
        // dialog's OK, and myShield turns 1 once the server's answer is applied.
        page.findViewById(R.id.iv_share).performClick();
        pick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        AppTestSupport.idleUntil("blocked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.myShield == 1;
            }
        });
        assertEquals(1, pairs("shields", "1", "2"));

        page.findViewById(R.id.iv_share).performClick();
        // With the user blocked, row 0 of the same menu shows the unblock label. Picking it
        // unblocks without a confirm dialog, since the test clicks no OK here.
        assertEquals("取消屏蔽", rowText(0));
        pick(0);
        AppTestSupport.idleUntil("unblocked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.myShield == 0;
            }
        });
        assertEquals(0, pairs("shields", "1", "2"));
    }

    @Test
    public void reportSendsItsReason() throws Exception {
        UserInfoActivity page = userPage("2");

        page.findViewById(R.id.iv_share).performClick();
        // Row 1 of the menu opens a second list of reasons. Row 2 of that list is the reason the
        // test expects in the stored report.
        pick(1);
        pick(2);
        AppTestSupport.idleUntil("report stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.table("reports").isEmpty();
            }
        });
        Map<String, Object> report = server.table("reports").get(0);
        assertEquals("淫秽色情", report.get("reason"));
        // The report is typed as a user report and points at uid 2.
        assertEquals("user", report.get("type"));
        assertEquals("2", report.get("obj_id"));
    }

    @Test
    public void listsShowWhomIFollowAndWhoFollowsMe() throws Exception {
        // Without friend_from_flag the list shows whom user 1 follows. With flag 1 it shows user
        // 1's fans.
        ListView following = friends(new Intent(app, FriendListActivity.class));
        assertEquals("木木", rowName(following, 0));

        ListView fans = friends(new Intent(app, FriendListActivity.class).putExtra("friend_from_flag", 1));
        assertEquals(1, fans.getAdapter().getCount());
        final View row = fans.getAdapter().getView(0, null, fans);
        assertEquals("阿青", ((TextView) row.findViewById(R.id.friend_name_text)).getText().toString());
        // Following back from the fans row changes that row's fan text to count 2 and adds the
        // follows pair from user 1 to user 2.
        row.findViewById(R.id.add_btn_layout).performClick();
        AppTestSupport.idleUntil("followed back", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "粉丝 2".equals(((TextView) row.findViewById(R.id.fensi_text)).getText().toString());
            }
        });
        assertEquals(1, pairs("follows", "1", "2"));
    }

    @Test
    public void replyMessageListsOpensItsPostAndDeletes() throws Exception {
        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // Tab 0 of the pager holds MessageFragment with the reply messages.
        final ListView list = messages(screen, 0, MessageFragment.class);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("阿青", ((TextView) row.findViewById(R.id.msg_name_text)).getText().toString());
        assertEquals("我也是这样测的", ((TextView) row.findViewById(R.id.msg_content_text)).getText().toString());

        // Tapping a reply opens its post with the article id, the reply's id under "_id" and its
        // reply floor, here 2.
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(GroupArticalActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("11", open.getStringExtra("article_id"));
        assertEquals("21", open.getStringExtra("_id"));
        assertEquals(2, open.getIntExtra("reply_floor", 0));

        // The long click is invoked on the listener directly and opens the delete confirmation.
        // Its OK sends the delete, the server marks the row deleted, and the reload then shows the
        // empty layout two levels above the list.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        final View empty = ((View) list.getParent().getParent()).findViewById(R.id.nothing_alert_layout);
        AppTestSupport.idleUntil("deleted and reloaded empty", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("21", server.last("api/v1/user/message/del").params.get("id"));
        assertEquals(Boolean.TRUE, server.table("messages").get(0).get("deleted"));
    }

    @Test
    public void replyMessagesRefusedForAnExpiredSignInSayWhy() throws Exception {
        // With the token "token-expired" stored, the server refuses the messages request and the
        // screen has to show the sign-in toast.
        UserPrefs.putString(app, "user_accesstoken", "token-expired");
        Robolectric.buildActivity(MyMessageActivity.class).setup();
        AppTestSupport.idleUntil("refusal shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请先登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void loadMoreFetchesEachNextPage() throws Exception {
        // Adds 45 copies of the existing message, 46 in all. The counts below imply pages of 20:
        // page 2 brings 40 rows and page 3 the last 6, so the last request asks for page 3.
        for (int i = 0; i < 45; i++) {
            Map<String, Object> msg = new LinkedHashMap<String, Object>(server.table("messages").get(0));
            // "9" + i gives distinct ids from "90" to "944", so no copy repeats the id of another
            // row.
            msg.put("_id", "9" + i);
            server.table("messages").add(msg);
        }
        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        final ListView list = messages(screen, 0, MessageFragment.class);
        for (final int shown : new int[]{40, 46}) {
            ((HybRefreshLayout) list.getParent()).autoRefreshLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppTestSupport.idleUntil(shown + " reminders", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Footer views are subtracted so that only message rows are counted.
                    return list.getAdapter().getCount() - list.getFooterViewsCount() == shown;
                }
            });
        }
        assertEquals("3", server.last("api/v1/user/msgList_new").params.get("page"));
    }

    @Test
    public void secondTabListsSystemMessagesAndOpensItsPage() throws Exception {
        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // Tab 1 holds SystemMsgFragment. A row there opens BaseH5Activity on the notice URL built
        // from server.baseUrl() and the notice id.
        ListView list = messages(screen, 1, SystemMsgFragment.class);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("积分规则调整", ((TextView) row.findViewById(R.id.msg_title_text)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaseH5Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(server.baseUrl() + "notice/31", open.getStringExtra(BaseH5Activity.EXTRA_URL));
    }

    private UserInfoActivity userPage(String uid) throws Exception {
        // The uid goes in as the "user_id" extra. The page is returned only after the user's name
        // from the server shows, so callers can read the loaded counts and buttons.
        Intent intent = new Intent(app, UserInfoActivity.class).putExtra("user_id", uid);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        waitText(page, R.id.user_name_text, "阿青");
        return page;
    }

    private ListView friends(Intent intent) throws Exception {
        // friend_list is read directly from the activity's field, and the list is returned only
        // once its adapter has at least one row.
        final ListView list = Robolectric.buildActivity(FriendListActivity.class, intent).setup().get().friend_list;
        AppTestSupport.idleUntil("friends listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        return list;
    }

    /** The list of the messages screen's page of the type, once it has rows. */
    private ListView messages(MyMessageActivity screen, int position, Class<?> type) throws Exception {
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(position);
        // Idling after the page change lets the pager attach the fragments and create their views
        // before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // The last fragment of the requested type wins. If none matches, page stays null and
            // the next line throws.
            page = type.isInstance(fragment) ? fragment.getView() : page;
        }
        final ListView list = (ListView) page.findViewById(R.id.my_message_list);
        AppTestSupport.idleUntil(type.getSimpleName() + " listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        return list;
    }

    private static void waitText(final Activity activity, final int id, final String text) throws Exception {
        AppTestSupport.idleUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting until the view shows the exact text covers the delay of both the request
                // and the UI update.
                return text.equals(text(activity, id));
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowName(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.friend_name_text)).getText().toString();
    }

    /** Taps a row of the bottom list dialog on top. */
    private static void pick(int position) {
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        // performItemClick needs a row view, so one is built from the dialog's adapter for the
        // same position, and that position is also passed as the item id.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
    }

    private static String rowText(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = (ListView) dialog.findViewById(R.id.dialog_listview);
        View row = rows.getAdapter().getView(position, null, rows);
        // Reads the label of a row in the latest list dialog, so it checks what the menu offers
        // without tapping it.
        return ((TextView) row.findViewById(R.id.item_text)).getText().toString();
    }

    private static int pairs(String table, String from, String to) {
        // Counts server rows whose user_id equals from and whose uid equals to. Direction matters,
        // so user 1 following user 2 is counted for (1, 2) and not for (2, 1), and a duplicate row
        // would count twice.
        int n = 0;
        List<Map<String, Object>> rows = server.table(table);
        for (Map<String, Object> row : rows) {
            if (from.equals(row.get("user_id")) && to.equals(row.get("uid"))) {
                n++;
            }
        }
        return n;
    }
}
