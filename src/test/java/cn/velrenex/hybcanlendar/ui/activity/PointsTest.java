/*
 * Exercises the points and gift screens under Robolectric against the test server: each test
 * builds an activity, waits with idleUntil for its background requests, then reads the server's
 * recorded requests and tables, the user preferences and the started Intents. setUp runs before
 * every test to seed the cached points total, grant the phone-state permission and give the
 * telephony service a device id that the sign-in request sends. Multi-screen flows are followed by
 * taking each recorded Intent and building the next activity from it. openDetail opens a gift
 * detail and waits for its answer; text reads a TextView either directly or by child id.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import static cn.velrenex.hybcanlendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.R;

import com.alvolix.widget.ProgressWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.CounselDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Gift center, sign-in, gift detail, exchange, points centre tabs, level and lottery,
 * against the server stand-in (seed user 1 holds 120 points and 12 active days).
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest extends AppTestSupport.LoggedIn {

    @Before
    public void setUp() {
        // The cached total starts at 120; opening the gift center signs in and moves it to 125, so
        // tests can tell the cached and refreshed values apart.
        UserPrefs.putString(app, "user_velrenex_total", "120");
        // The permission lets the app read the device id set on the next line.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-1");
    }

    @Test
    public void giftCenterListsTheGiftsAndTodaysSignIn() throws Exception {
        final GiftCenterActivity activity = Robolectric.buildActivity(GiftCenterActivity.class).setup().get();
        idleUntil("gifts and today's sign-in", new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions must hold: three gifts listed and the sign-in's 5 points added,
                // 120 + 5 = 125.
                return activity.dailyList.size() == 3 && "125".equals(UserPrefs.getString(app, "user_velrenex_total", ""));
            }
        });
        // Gifts are requested 20 per page.
        assertEquals("20", server.last("api/new/gift/list").params.get("limit"));
        // Position 1 is the gift priced at 100 points.
        View cell = activity.dailyGridAdapter.getView(1, null, activity.pull_daily_grid);
        assertEquals("叶酸片", ((TextView) cell.findViewById(R.id.daily_name)).getText().toString());
        assertEquals("100", ((TextView) cell.findViewById(R.id.daily_needmoney)).getText().toString());
        View head = activity.signInHead.getHeaderView();
        assertEquals("125", ((TextView) head.findViewById(R.id.tv_score_total)).getText().toString());
        // The first cell of the sign-in strip shows today's streak, matching the stored streak of
        // 1 below.
        View today = activity.signInDaysAdapter.getView(0, null, activity.pull_daily_grid);
        assertEquals("1天", ((TextView) today.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("1", UserPrefs.getString(app, "user_continual_punch_day", ""));
    }

    @Test
    public void signInAddsItsPointsOnceAndShowsTheSuccessScreen() throws Exception {
        GiftCenterActivity activity = Robolectric.buildActivity(GiftCenterActivity.class).setup().get();
        idleUntil("signed in", new Callable<Boolean>() {
            public Boolean call() {
                // Opening the gift center signs in on its own; no click is needed.
                return server.table("signins").size() == 1;
            }
        });
        idleUntil("asked again", new Callable<Boolean>() {
            public Boolean call() {
                // The checkin endpoint is hit a second time; the single signins row and the 125
                // total below show that call added nothing.
                return count("api/new/score/checkin") == 2;
            }
        });
        // The short sleep plus a looper idle lets any late background callback post and run before
        // the started activities are counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // day_tag carries today's date in yyyyMMdd form.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertEquals(today, server.last("api/new/score/checkin").params.get("day_tag"));
        // The device id given to the telephony service in setUp travels with the checkin.
        assertEquals("dev-1", server.last("api/new/score/checkin").params.get("devive_id"));
        assertEquals("125", String.valueOf(server.table("points").get(0).get("score")));
        assertEquals("125", UserPrefs.getString(app, "user_velrenex_total", ""));
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignSuccessActivity.class.getName(), success.getComponent().getClassName());
        // Only one success screen was started despite the two checkin calls.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Activity screen = Robolectric.buildActivity(SignSuccessActivity.class, success).setup().get();
        // The success screen shows the points earned, 125 - 120 = 5.
        assertEquals("5", ((TextView) screen.findViewById(R.id.text_score)).getText().toString());
    }

    @Test
    public void giftDetailShowsItsPriceAndCountAndGoesOnToTheAddress() throws Exception {
        // Gift 2 costs 100, under the user's 120, so the exchange may proceed.
        final DailyDetalActivity activity = openDetail("2", "100");
        assertEquals("100", activity.daily_money.getText().toString());
        assertEquals("20", activity.haisheng_num.getText().toString());
        assertEquals("孕前三个月开始补充叶酸", activity.shangpingtext.getText().toString());
        activity.go_duihuan.performClick();
        Intent address = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftAddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("2", address.getStringExtra("daily_id"));
        // The detail closes itself when it moves on to the address screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tooFewPointsOfferThePointsCentre() throws Exception {
        // Gift 3 costs 800, more than the 120 held, so a dialog is offered instead of the address
        // screen.
        DailyDetalActivity activity = openDetail("3", "800");
        activity.go_duihuan.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DailyDetalSourceDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertEquals(SourceTabActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangeWithAnAddressTakesThePointsAndListsIt() throws Exception {
        Intent intent = new Intent(app, GiftAddressActivity.class).putExtra("daily_id", "2").putExtra("need_sco", "100");
        final GiftAddressActivity activity = Robolectric.buildActivity(GiftAddressActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.person)).setText("小雨");
        ((EditText) activity.findViewById(R.id.phone)).setText("1380000");
        ((EditText) activity.findViewById(R.id.address_detail)).setText("花园路1号");
        activity.findViewById(R.id.ok_duihua).performClick();
        // A seven-digit phone is rejected on the device before any request; the assertNull shows
        // no userinfo call went out.
        assertEquals("手机号为空或手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("api/new/score/userinfo"));

        ((EditText) activity.findViewById(R.id.phone)).setText("13800000001");
        activity.findViewById(R.id.ok_duihua).performClick();
        idleUntil("confirm dialog", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof CounselDialog;
            }
        });
        // The confirm dialog shows the points held before the exchange.
        assertEquals("我的好孕棒:120", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mine_bang_num)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure).performClick();
        idleUntil("exchanged", new Callable<Boolean>() {
            public Boolean call() {
                return !server.table("exchanges").isEmpty();
            }
        });
        assertEquals("13800000001", server.last("api/new/gift/exchange").params.get("user_phone"));
        // The exchange takes the price off the server balance: 120 - 100 = 20.
        assertEquals("20", String.valueOf(server.table("points").get(0).get("score")));
        // The entered address is kept in the address preferences for the next exchange.
        assertEquals("花园路1号", app.getSharedPreferences("address", 0).getString("address_detail_text", ""));

        // peek leaves the Intent in place so getNextStartedActivity below still returns it.
        idleUntil("records tab opened", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        final SourceTabActivity tabs = Robolectric.buildActivity(SourceTabActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The points centre opens on tab index 2, the exchange records.
        assertEquals(2, tabs.viewPager.getCurrentItem());
        final ListView records = (ListView) tabs.findViewById(R.id.convert_list);
        idleUntil("exchange listed", new Callable<Boolean>() {
            public Boolean call() {
                // The list counts more than one row once the record has arrived; row 0 is then the
                // new exchange, still pending.
                return records.getAdapter().getCount() > 1;
            }
        });
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("叶酸片", ((TextView) row.findViewById(R.id.convert_title)).getText().toString());
        assertEquals("处理中", ((TextView) row.findViewById(R.id.jisong_status)).getText().toString());
    }

    @Test
    public void tasksListWithTheirProgressAndAButtonOpensItsScreen() throws Exception {
        // Without extras the tab with the task list is expected; five tasks are seeded.
        SourceTabActivity tabs = Robolectric.buildActivity(SourceTabActivity.class).setup().get();
        final ListView tasks = (ListView) tabs.findViewById(R.id.task_list);
        idleUntil("tasks listed", new Callable<Boolean>() {
            public Boolean call() {
                return tasks.getAdapter().getCount() == 5;
            }
        });
        // Progress reads done/target: the first task is finished (1/1), the third has 0 of 5.
        assertEquals("1/1", text(tasks.getAdapter().getView(0, null, tasks), R.id.succ_distance));
        assertEquals("0/5", text(tasks.getAdapter().getView(2, null, tasks), R.id.succ_distance));
        // The click passes a null view, so the listener works from the position alone.
        tasks.performItemClick(null, 2, 0);
        Intent detail = shadowOf(tabs).getNextStartedActivity();
        TaskDetailActivity task = Robolectric.buildActivity(TaskDetailActivity.class, detail).setup().get();
        assertEquals("在圈子里回复帖子", task.task_content.getText().toString());
        // my_scorse_all shows only the target part of the progress.
        assertEquals("/5", task.my_scorse_all.getText().toString());
        task.btn_name.performClick();
        assertEquals(GroupTagActivity.class.getName(),
                shadowOf(task).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyListsThePointChanges() throws Exception {
        // The bingxi extra is expected to open the tab holding the points history.
        Intent intent = new Intent(app, SourceTabActivity.class).putExtra("bingxi", "bingxi");
        SourceTabActivity tabs = Robolectric.buildActivity(SourceTabActivity.class, intent).setup().get();
        final ListView history = (ListView) tabs.findViewById(R.id.my_velrenex_listview);
        idleUntil("history listed", new Callable<Boolean>() {
            public Boolean call() {
                return history.getAdapter().getCount() == 3;
            }
        });
        // An id of 0 makes text read the given view itself.
        assertEquals("120", text(tabs.findViewById(R.id.bang_count), 0));
        // Row 1 carries the newest change: 20 points for filling in the profile.
        View newest = history.getAdapter().getView(1, null, history);
        assertEquals("完善资料", text(newest, R.id.credits_source_name));
        assertEquals("20", text(newest, R.id.credits_source_count));
        assertEquals("2024-03-02", text(newest, R.id.credits_source_time));
    }

    @Test
    public void recordsRefusedForAnExpiredSignInListNothing() throws Exception {
        // The expired token makes the server refuse the records request.
        UserPrefs.putString(app, "user_accesstoken", "token-expired");
        // CONVERT_TAB_VALUE set to duihuan opens the records tab directly.
        Intent intent = new Intent(app, SourceTabActivity.class).putExtra(SourceTabActivity.CONVERT_TAB_VALUE, "duihuan");
        SourceTabActivity tabs = Robolectric.buildActivity(SourceTabActivity.class, intent).setup().get();
        idleUntil("records asked", new Callable<Boolean>() {
            public Boolean call() {
                return server.last("api/new/gift/exchange_record") != null;
            }
        });
        // A refused answer leaves the list with no rows at all.
        assertEquals(0, ((ListView) tabs.findViewById(R.id.convert_list)).getAdapter().getCount());
    }

    @Test
    public void levelShowsTheLevelTheStandInComputes() throws Exception {
        final MyLevelActivity activity = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
        idleUntil("progress counted up", new Callable<Boolean>() {
            public Boolean call() {
                // The progress text counts up to its final value; with 12 of 20 active days, 20 -
                // 12 = 8 remain.
                return "升级还需8活跃天数".equals(activity.progressText.getText().toString());
            }
        });
        assertEquals("LV1", text(activity.findViewById(R.id.level_now), 0));
        assertEquals("LV0", text(activity.findViewById(R.id.level_before), 0));
        assertEquals("12/20", activity.specific.getText().toString());
    }

    @Test
    public void aLotteryGiftOpensItsPageWithTheUserId() throws Exception {
        final GiftCenterActivity activity = Robolectric.buildActivity(GiftCenterActivity.class).setup().get();
        idleUntil("gifts listed", new Callable<Boolean>() {
            public Boolean call() {
                return activity.dailyList.size() == 3;
            }
        });
        // Position 2 is the lottery gift; with a null view the click works from the position
        // alone.
        activity.pull_daily_grid.performItemClick(null, 2, 0);
        Intent gamble = shadowOf(activity).getNextStartedActivity();
        // Earlier recorded Intents, such as the sign-in success screen, are skipped until the
        // lottery page's Intent is reached.
        while (!GambleActivity.class.getName().equals(gamble.getComponent().getClassName())) {
            gamble = shadowOf(activity).getNextStartedActivity();
        }
        // The lottery URL carries the logged-in user's id, 1.
        String url = server.baseUrl() + "gift/lottery.html?uid=1";
        assertEquals(url, gamble.getStringExtra(GambleActivity.KEY_URL));
        GambleActivity page = Robolectric.buildActivity(GambleActivity.class, gamble).setup().get();
        // The lottery page loads that same URL into its web view.
        assertEquals(url, shadowOf((ProgressWebView) page.findViewById(R.id.help_content)).getLastLoadedUrl());
    }

    /**
     * Builds the detail for a gift id and price, waits until the price text is filled, then checks
     * the detail request asked for that id.
     */
    private DailyDetalActivity openDetail(String id, String price) throws Exception {
        Intent intent = new Intent(app, DailyDetalActivity.class).putExtra("daily_id", id).putExtra("need_sco", price);
        final DailyDetalActivity activity = Robolectric.buildActivity(DailyDetalActivity.class, intent).setup().get();
        idleUntil("detail shown", new Callable<Boolean>() {
            public Boolean call() {
                return activity.daily_money.getText().length() > 0;
            }
        });
        assertEquals(id, server.last("api/new/gift/detail").params.get("id"));
        return activity;
    }

    private static String text(View view, int id) {
        // An id of 0 means the view itself is the TextView; any other id is looked up among its
        // children.
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }
}
