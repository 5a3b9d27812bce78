/*
 * Runs account flows through the real screens against the test server: SMS login, refused input,
 * registration, the visitor profile with its pickers, avatar upload, nickname and password
 * changes, third-party binding and the hub's rows. Screens are opened with Robolectric, and the
 * helpers click, tap or drag a view, then idle the main looper. Waits for asynchronous answers
 * poll a condition through idleUntil. Results are checked in prefs, in the next started intent,
 * and in the server's tables, which rowWhere reads newest first. Codes sent by SMS are read back
 * from the server's sms_codes table.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import static cn.velrenex.hybcanlendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.R;
import cn.velrenex.hybcanlendar.stub.ServerStandIn;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs from the screens a user reaches, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestSupport.WithServer {


    @Test
    public void existingUserLogsInWithSmsCode() throws Exception {
        final LoginActivity login = openLogin();
        assertEquals("手机号", login.et_userphone.getEditText().getHint().toString());
        assertEquals("验证码", login.ed_yanzhengma.getEditText().getHint().toString());
        // The code is requested first, then the one the server logged for that number is typed in.
        sendCode(login, "13800000001");
        login.ed_yanzhengma.setText(codeSentTo("13800000001"));
        final ShadowActivity screen = click(login, R.id.go_login);
        Intent next = nextStarted(screen);
        assertEquals(AlvoLixActivity.class.getName(), next.getComponent().getClassName());
        // A successful login stores the seed user's token, name and phone in prefs.
        assertEquals("token-1", UserPrefs.getString(app, "user_accesstoken", ""));
        assertEquals("小雨", UserPrefs.getString(app, "user_name", ""));
        assertEquals("13800000001", UserPrefs.getString(app, "user_phone_number", ""));
        // User 1 has no day records on the server: the login's download still asks for its one
        // page, whose empty answer ends the sync.
        idleUntil("records page asked", new Callable<Boolean>() {
            public Boolean call() {
                return server.last("api/new/user_action/daily_record_list_new") != null;
            }
        });
    }

    @Test
    public void shortNumberAndWrongCodeAreRefused() throws Exception {
        LoginActivity login = openLogin();
        // Ten digits fail the local format check: a toast appears and no smscode request reaches
        // the server.
        login.et_userphone.setText("1380000000");
        click(login, R.id.tv_get_yanzhengma);
        assertEquals("您输入的手机号格式有误~", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("api/v1/user/smscode"));
        sendCode(login, "13800000001");
        // Any code other than the sent one works. "1111" is picked when the real code happens to
        // be "0000".
        String wrong = codeSentTo("13800000001").equals("0000") ? "1111" : "0000";
        login.ed_yanzhengma.setText(wrong);
        click(login, R.id.go_login);
        idleUntil("wrong code answered", toastIs("验证码错误"));
        // A refused login stores no token and starts no screen.
        assertEquals("", UserPrefs.getString(app, "user_accesstoken", ""));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void newNumberRegistersWithNicknameAndProfile() throws Exception {
        LoginActivity login = openLogin();
        // A number with no user row goes from login to the nickname screen, then to the profile
        // screen, and on to the main screen.
        sendCode(login, "13900000002");
        login.ed_yanzhengma.setText(codeSentTo("13900000002"));
        Intent toNewUser = nextStarted(click(login, R.id.go_login));
        NewUserActivity newUser = Robolectric.buildActivity(NewUserActivity.class, toNewUser).setup().get();
        assertEquals("设置昵称", newUser.title_text.getText().toString());
        assertEquals("昵称", newUser.et_nickname.getEditText().getHint().toString());
        assertEquals("邀请码", newUser.et_yaoqingma.getEditText().getHint().toString());
        newUser.et_nickname.setText("新用户");
        Intent toProfile = nextStarted(click(newUser, R.id.tv_ok));
        EditUserInfoActivity profile = Robolectric.buildActivity(EditUserInfoActivity.class, toProfile).setup().get();
        Intent toMain = nextStarted(click(profile, R.id.tv_rigst));
        assertEquals(AlvoLixActivity.class.getName(), toMain.getComponent().getClassName());
        // The server's user row for the new number holds the nickname and the token the app
        // stored.
        Map<String, Object> user = rowWhere("users", "phone", "13900000002");
        assertEquals("新用户", user.get("nick_name"));
        assertEquals(user.get("accesstoken"), UserPrefs.getString(app, "user_accesstoken", ""));
        assertEquals("新用户", UserPrefs.getString(app, "user_name", ""));
    }

    @Test
    public void visitorRegistersWithPickedPeriodLength() throws Exception {
        // The register link on the login screen opens the profile screen as a visitor, without a
        // code.
        Intent toProfile = nextStarted(click(openLogin(), R.id.tv_rigst));
        EditUserInfoActivity profile = Robolectric.buildActivity(EditUserInfoActivity.class, toProfile).setup().get();
        click(profile, R.id.ll_menses_days);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Dragging the period wheel two rows down must settle on 5 days, as the label check that
        // follows confirms.
        turn(picker.findViewById(R.id.wheelView_one), 2);
        tap(picker.findViewById(R.id.ok_btn));
        assertEquals("5天", profile.tv_menses_day.getText().toString());
        nextStarted(click(profile, R.id.tv_rigst));
        // The picked length travels in the orientation parameter as a JSON string field.
        assertTrue(server.last("api/v1/user/visitor").params.get("orientation").contains("\"menst_day_count\":\"5\""));
        // Matching "1" also finds a numeric 1 stored as 1.0, because rowWhere strips a trailing
        // ".0".
        Map<String, Object> visitor = rowWhere("users", "visitor", "1");
        assertEquals(visitor.get("accesstoken"), UserPrefs.getString(app, "user_accesstoken", ""));
        assertEquals(5, UserPrefs.getInt(app, "menstrual_days", 0));
    }

    @Test
    public void periodRangeKeepsShortestAsMinimum() {
        Intent intent = new Intent(app, EditUserInfoActivity.class).putExtra(EditUserInfoActivity.isYouKeKey, true);
        EditUserInfoActivity profile = Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
        click(profile, R.id.ll_menses_days);
        Dialog picker = ShadowDialog.getLatestDialog();
        // This switch shows the two range wheels; turn asserts each wheel is shown before dragging
        // it.
        tap(picker.findViewById(R.id.regular_pattern_right));
        turn(picker.findViewById(R.id.wheelView), 3);
        turn(picker.findViewById(R.id.wheelView_two), 1);
        tap(picker.findViewById(R.id.ok_btn));
        // The range 4 to 6 stores its shortest as the small value and its longest as the big one,
        // with 5 as the single length.
        assertEquals("4-6天", profile.tv_menses_day.getText().toString());
        assertEquals(4, UserPrefs.getMenstrualDaysSmall(app));
        assertEquals(6, UserPrefs.getMenstrualDaysBig(app));
        assertEquals(5, UserPrefs.getMenstrualDays(app));
    }

    @Test
    public void aDayPastTheEndOfFebruaryIsPickedAsItsLastDay() {
        Intent intent = new Intent(app, EditUserInfoActivity.class).putExtra(EditUserInfoActivity.isYouKeKey, true);
        EditUserInfoActivity profile = Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
        tap(profile.findViewById(R.id.ll_begin_beiyun_date));
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        // The turns assume the wheels open on today's date. Dragging the month by MONTH-1 rows
        // lands on February, so in May (MONTH 4) it moves 3 rows. In January it moves -1, which is
        // one row up.
        turn(picker.findViewById(R.id.wheelView_two), now.get(Calendar.MONTH) - 1);
        // Day minus 31 rows is zero or negative, so the drag goes up to day 31. February has no
        // 31st, so the pick becomes its last day, 29 in a leap year and 28 otherwise.
        turn(picker.findViewById(R.id.wheelView_three), now.get(Calendar.DAY_OF_MONTH) - 31);
        tap(picker.findViewById(R.id.ok_btn));
        int year = now.get(Calendar.YEAR);
        String expected = year + "-02-" + (new GregorianCalendar().isLeapYear(year) ? "29" : "28");
        assertEquals(expected, profile.tv_beiyun.getText().toString());
        assertEquals(expected, UserPrefs.getString(app, "beiyun_date", ""));
    }

    @Test
    public void avatarFromGalleryIsUploadedAndSet() throws Exception {
        logIn();
        MyBasicInfoEditActivity info = Robolectric.buildActivity(MyBasicInfoEditActivity.class).setup().get();
        ShadowActivity screen = click(info, R.id.ll_avatar);
        // Item 1 of the avatar dialog's list opens the gallery, which the check on its action
        // confirms.
        ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver hands back these PNG bytes for the picked URI, so the screen can
        // read the image as if from the gallery.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        idleUntil("avatar saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !UserPrefs.getString(app, "user_icon", "").isEmpty();
            }
        });
        String avatar = server.last("api/v1/user/setting").params.get("avatar");
        ServerStandIn.Received put = null;
        // The loop keeps the last PUT among all received requests, which is the image upload.
        for (ServerStandIn.Received r : server.received()) {
            put = "PUT".equals(r.method) ? r : put;
        }
        // The upload must have a body, and the avatar URL sent to the settings call must end with
        // the upload path minus its "hyb-imgs/" prefix.
        assertTrue(put.body.length > 0 && avatar.endsWith(put.path.replaceFirst("^hyb-imgs/", "")));
        assertEquals(avatar, rowWhere("users", "user_id", "1").get("avatar"));
        assertEquals(avatar, UserPrefs.getString(app, "user_icon", ""));
    }

    @Test
    public void nicknameChangeReachesServer() throws Exception {
        logIn();
        FeedbackActivity edit = openEditor(FeedbackActivity.MODE_NICKNAME);
        // The submit button is not shown in nickname mode; the title-bar button saves instead.
        assertFalse(edit.findViewById(R.id.tv_tijiao).isShown());
        ((EditText) edit.findViewById(R.id.rename_edittext)).setText("新昵称");
        click(edit, R.id.right_btn2);
        // Saving finishes the editor, so the test waits for that before checking server and prefs.
        idleUntil("nickname saved", finished(edit));
        assertEquals("新昵称", rowWhere("users", "user_id", "1").get("nick_name"));
        assertEquals("新昵称", UserPrefs.getString(app, "user_name", ""));
    }

    @Test
    public void passwordChangeIsSentEncodedAndMismatchRefused() throws Exception {
        logIn();
        // Seeding the encoded old password lets the screen's old-password check pass.
        rowWhere("users", "user_id", "1").put("password", ListUtil.encodePassword("old123"));
        FeedbackActivity edit = openEditor(FeedbackActivity.MODE_PASSWORD);
        ((EditText) edit.findViewById(R.id.oldpwd_edittext)).setText("old123");
        ((EditText) edit.findViewById(R.id.newpwd_edittext)).setText("new456");
        ((EditText) edit.findViewById(R.id.renewpwd_edittext)).setText("new457");
        click(edit, R.id.right_btn2);
        // A new password and confirmation that differ are refused locally, and no updatePwd
        // request is sent.
        assertEquals("两次输入密码不同~", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("api/v1/user/updatePwd"));
        ((EditText) edit.findViewById(R.id.renewpwd_edittext)).setText("new456");
        click(edit, R.id.right_btn2);
        idleUntil("password changed", finished(edit));
        // The password goes out, and is stored, only in ListUtil's encoded form.
        assertEquals(ListUtil.encodePassword("new456"), server.last("api/v1/user/updatePwd").params.get("pwd1"));
        assertEquals(ListUtil.encodePassword("new456"), rowWhere("users", "user_id", "1").get("password"));
    }

    @Test
    public void bindingEachPlatformShowsItBound() throws Exception {
        logIn();
        MyBasicInfoEditActivity info = Robolectric.buildActivity(MyBasicInfoEditActivity.class).setup().get();
        // The state labels fill from a server answer, so binding starts only once QQ reads as
        // unbound.
        idleUntil("bind state shown", textIs(info.tv_qq, "未绑定"));
        // WeChat and QQ results return an openid extra, while Weibo returns a uid.
        bind(info, R.id.ll_qq, "openid", "qq-open-1", info.tv_qq);
        bind(info, R.id.ll_weixin, "openid", "wx-open-1", info.tv_weixin);
        bind(info, R.id.ll_weibo, "uid", "wb-uid-1", info.tv_weibo);
        assertEquals("weibo", server.last("api/v1/user/third/bind").params.get("type"));
        // Each of the three binds adds its own row on the server.
        assertEquals(3, server.table("third_binds").size());
    }

    @Test
    public void hubRowsOpenTheirScreens() throws Exception {
        logIn();
        MyInfoAcitivity hub = Robolectric.buildActivity(MyInfoAcitivity.class).setup().get();
        // Rows and screens are parallel arrays. Each click's started intent is consumed before the
        // next click, so each check sees only its own row's target.
        int[] rows = {R.id.my_riji, R.id.ll_shoucang, R.id.ll_quanzi, R.id.ll_fenxiang, R.id.setting};
        Class<?>[] screens = {MyDiaryActivity.class, MyArticalSaveActivity.class, MyGroupActivity.class,
                FenXiangActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Intent next = nextStarted(click(hub, rows[i]));
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    private void bind(Activity screen, int row, String field, String account, TextView state) throws Exception {
        // The row starts an authorization screen for a result, and the test answers it with the
        // account extra. The label then must turn to bound.
        Intent auth = click(screen, row).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(auth, Activity.RESULT_OK, new Intent().putExtra(field, account));
        idleUntil("bound " + account, textIs(state, "已绑定"));
    }

    /** A finger dragging the wheel down by whole rows, to smaller values. */
    private static void turn(View wheel, int rows) {
        assertTrue(wheel.isShown());
        // One row is a fifth of the wheel's height, using integer division. A height of 250 gives
        // 50 px, so two rows drag 100 px down, and negative rows drag up.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, to = y + rows * (wheel.getHeight() / 5);
        // Down, move and up are spaced 500 ms apart in one gesture. The looper idles afterwards so
        // the wheel settles on its row.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        // The tap fails fast if the view is not on screen, so an unopened dialog shows up as an
        // assertion, not a silent click.
        assertTrue(view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginActivity openLogin() {
        // With firstStartKey false the login screen opens in its ordinary mode, not the launch
        // mode.
        Intent intent = new Intent(app, LoginActivity.class).putExtra(LoginActivity.firstStartKey, false);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private FeedbackActivity openEditor(int mode) {
        Intent intent = new Intent(app, FeedbackActivity.class).putExtra(FeedbackActivity.editFlagKey, mode);
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    private void logIn() {
        // Only prefs are set: user 1 and token-1 are the server's seed user, so no login request
        // is made.
        UserPrefs.putString(app, "user_id", "1");
        UserPrefs.putString(app, "user_accesstoken", "token-1");
    }

    private void sendCode(final LoginActivity login, final String phone) throws Exception {
        login.et_userphone.setText(phone);
        click(login, R.id.tv_get_yanzhengma);
        idleUntil("code sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The countdown text ends in "s" only once the code request has gone out.
                return login.tv_timer_down.getText().toString().endsWith("s");
            }
        });
    }

    /** The code the stand-in wrote to its log for the phone. */
    private static String codeSentTo(String phone) {
        // String.valueOf turns whatever type the table stores the code as into text.
        return String.valueOf(rowWhere("sms_codes", "phone", phone).get("code"));
    }

    private static Map<String, Object> rowWhere(String table, String key, String value) {
        List<Map<String, Object>> rows = server.table(table);
        // Scanning from the end makes the newest matching row win when a value appears more than
        // once.
        for (int i = rows.size() - 1; i >= 0; i--) {
            // Numbers stored as doubles print as "1.0", so a trailing ".0" is dropped before
            // comparing.
            if (value.equals(String.valueOf(rows.get(i).get(key)).replaceFirst("\\.0$", ""))) {
                return rows.get(i);
            }
        }
        // With no match, the test fails and the message shows the whole table.
        throw new AssertionError("no " + key + "=" + value + " in " + table + ": " + rows);
    }

    private static ShadowActivity click(Activity screen, int id) {
        // The looper is idled after the click so posted work runs before the caller checks
        // anything.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen);
    }

    private static Intent nextStarted(final ShadowActivity screen) throws Exception {
        // The one-slot array lets the anonymous Callable hand back the intent.
        // getNextStartedActivity consumes it, so it is read only once.
        final Intent[] next = new Intent[1];
        idleUntil("next screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = screen.getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    private static Callable<Boolean> textIs(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        };
    }

    private static Callable<Boolean> finished(final Activity screen) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        };
    }

    /** A 2x2 PNG, as a gallery would hand it over. */
    private static byte[] png() {
        // A 2x2 ARGB bitmap compressed to PNG gives real image bytes the screen can decode.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
