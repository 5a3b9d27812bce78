/*
 * Exercises the post screens reached through circle 11's page. The tests cover opening post 11
 * with paged replies and replying with text, an emoji and pictures. They also cover collecting and
 * uncollecting, sharing, reporting, drafting and sending a new post, and the full-screen picture
 * viewer. Reply rows are seeded in the server tables, and the photo picker's result is fed back
 * through the shadow activity. Each test checks both the screen and the parameters of the last
 * recorded request. The helpers from CommunityGroupsTest are reused, and NewCustomListViewRows
 * indexes reply rows past the list header.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import static cn.velrenex.hybcanlendar.AppTestSupport.idleUntil;
import static main.java.cn.velrenex.hybcanlendar.ui.activity.CommunityGroupsTest.list;
import static main.java.cn.velrenex.hybcanlendar.ui.activity.CommunityGroupsTest.tab;
import static main.java.cn.velrenex.hybcanlendar.ui.activity.CommunityGroupsTest.text;
import static main.java.cn.velrenex.hybcanlendar.ui.activity.CommunityGroupsTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.R;
import cn.velrenex.hybcanlendar.stub.ServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.util.DocInputPrefs;
import main.java.cn.velrenex.hybcanlendar.view.FaceRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reading a post with its replies, replying, collecting, sharing, reporting,
 * writing a post and viewing pictures, against the server stand-in (user 1 logged in).
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostsTest extends AppTestSupport.LoggedIn {

    @Test
    public void postOpensWithTitleContentAndRepliesAndPagesOn() throws Exception {
        // Floors 3 to 11 add 9 replies to the 2 seeded ones, so 11 in all: the first page of 10
        // shows 10, and loading more adds the 11th.
        for (int i = 3; i <= 11; i++) {
            addReply("第" + i + "楼", "", i);
        }
        // Setting the second reply's create_at to five minutes ago makes its date render as 5分钟前.
        server.table("replies").get(1).put("create_at", String.valueOf(System.currentTimeMillis() - 5 * 60000));
        GroupArticalActivity post = openPost();
        NewCustomListViewRows replies = new NewCustomListViewRows(post);
        replies.waitFor(10);
        View decor = post.getWindow().getDecorView();
        assertEquals("排卵试纸怎么看", text(decor, R.id.article_detail_title));
        assertEquals("小雨", text(decor, R.id.article_author_name));
        assertTrue(text(decor, R.id.article_author_content).startsWith("求教"));
        assertTrue(decor.findViewById(R.id.article_author_content).isShown());
        assertEquals("我也是这样测的", text(replies.row(1), R.id.reply_content));
        assertEquals("5分钟前", text(replies.row(1), R.id.reply_date));
        // The first page request asks for page 1 with limit 10.
        assertEquals("1", server.last("api/v1/topic_info/11").params.get("page"));
        assertEquals("10", server.last("api/v1/topic_info/11").params.get("limit"));

        // Calling onLoadMore directly requests page 2, which carries the 11th reply.
        post.group_article_list.onLoadMore();
        replies.waitFor(11);
        assertEquals("2", server.last("api/v1/topic_info/11").params.get("page"));
        // Row 10 is the last of the 11 replies, the one on floor 11.
        assertEquals("第11楼", text(replies.row(10), R.id.reply_content));
    }

    @Test
    public void replyWithTextEmojiAndPictureReachesServerShowsAndOpensFullScreen() throws Exception {
        GroupArticalActivity post = openPost();
        final NewCustomListViewRows replies = new NewCustomListViewRows(post);
        replies.waitFor(2);
        // Tapping the reply area opens a dialog with the editor.
        post.findViewById(R.id.reply_text_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText editor = (EditText) dialog.findViewById(R.id.tweet_detail_foot_editer);
        editor.setText("同问");
        // Putting the cursor after the two typed characters makes the emoji insert at the end.
        editor.setSelection(2);
        dialog.findViewById(R.id.tweet_detail_foot_face_layout).performClick();
        // The face panel needs a looper turn to build its pages before the grid search can find
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        GridView page = firstGrid((FaceRelativeLayout) dialog.findViewById(R.id.tweet_detail_foot_faces_layout));
        page.performItemClick(page.getChildAt(0), 0, 0);
        // Whatever the first emoji inserts is read after the two typed characters and reused in
        // the checks below.
        String emoji = editor.getText().toString().substring(2);
        assertTrue(emoji.startsWith("["));

        dialog.findViewById(R.id.addpci_btn).performClick();
        // The picker's answer is two 8×8 PNG files.
        shadowOf(post).receiveResult(picker(post), Activity.RESULT_OK, photos(2));
        dialog.findViewById(R.id.tweet_detail_foot_pubcomment).performClick();
        replies.waitFor(3);
        ServerStandIn.Received sent = server.last("api/v1/topic/reply");
        assertEquals("同问" + emoji, sent.params.get("r_content"));
        assertEquals("11", sent.params.get("topic_id"));
        // Both pictures' puts end on the uploader's threads; each address is sent.
        String[] imgs = sent.params.get("imgs").split(",");
        assertEquals(2, imgs.length);
        assertTrue(imgs[0].contains("hyb-imgs") && imgs[1].contains("hyb-imgs") && !imgs[0].equals(imgs[1]));
        assertEquals("同问" + emoji, text(replies.row(2), R.id.reply_content));

        // The uploaded picture, tapped, shows full-screen as the bytes the upload stored.
        GridView images = (GridView) replies.row(2).findViewById(R.id.reply_images);
        images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
        final ShowWebImageActivity viewer = Robolectric.buildActivity(ShowWebImageActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        idleUntil("picture shown", new Callable<Boolean>() {
            public Boolean call() {
                return viewer.imageViews[0].getDrawable() != null;
            }
        });
        // A width of 8 matches the 8×8 bitmap that photos wrote.
        assertEquals(8, ((BitmapDrawable) viewer.imageViews[0].getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void emptyReplyIsRefused() throws Exception {
        GroupArticalActivity post = openPost();
        new NewCustomListViewRows(post).waitFor(2);
        post.findViewById(R.id.reply_text_layout).performClick();
        // Publishing with an empty editor must send nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tweet_detail_foot_pubcomment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The replies table still holds only the 2 seeded replies.
        assertEquals(null, server.last("api/v1/topic/reply"));
        assertEquals(2, server.table("replies").size());
    }

    @Test
    public void collectThenUncollectFlipsTheStateOnServer() throws Exception {
        final GroupArticalActivity post = openPost();
        new NewCustomListViewRows(post).waitFor(2);
        post.findViewById(R.id.iv_share).performClick();
        // The share dialog's save button toggles collection: selectedIndex becomes 1 once
        // collected and 0 after the second tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_save_btn_layout).performClick();
        idleUntil("collected", new Callable<Boolean>() {
            public Boolean call() {
                return post.selectedIndex == 1;
            }
        });
        assertEquals(1, server.table("collections").size());
        post.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_save_btn_layout).performClick();
        idleUntil("uncollected", new Callable<Boolean>() {
            public Boolean call() {
                return post.selectedIndex == 0;
            }
        });
        assertEquals(0, server.table("collections").size());
        assertEquals("11", server.last("api/v1/topic/de_collect").params.get("topic_id"));
    }

    @Test
    public void shareReportsItsCompletionToServerAndEarnsItsPoints() throws Exception {
        GroupArticalActivity post = openPost();
        new NewCustomListViewRows(post).waitFor(2);
        post.findViewById(R.id.iv_share).performClick();
        // The weixin share button completes a share that the server records, together with the
        // points row checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin_btn_layout).performClick();
        idleUntil("share reported", new Callable<Boolean>() {
            public Boolean call() {
                return server.table("shares").size() == 1;
            }
        });
        assertEquals("topic_share", server.last("api/v1/topic/share").params.get("share_type"));
        assertEquals("123", String.valueOf(server.table("points").get(0).get("score")));
    }

    @Test
    public void reportSendsItsReason() throws Exception {
        GroupArticalActivity post = openPost();
        new NewCustomListViewRows(post).waitFor(2);
        post.findViewById(R.id.jubao).performClick();
        ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        // Item 1 of the reason list is sent as its text, 骚扰谩骂.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        idleUntil("reported", new Callable<Boolean>() {
            public Boolean call() {
                return server.table("reports").size() == 1;
            }
        });
        ServerStandIn.Received sent = server.last("api/v1/user/report");
        assertEquals("骚扰谩骂", sent.params.get("reason"));
        assertEquals("topic", sent.params.get("type"));
        assertEquals("11", sent.params.get("obj_id"));
    }

    @Test
    public void newPostWithTagAndPictureIsCreatedAndDraftKeptUntilSent() throws Exception {
        NewAddNewArticalActivity editor = openEditor();
        editor.et_title.setText("第一次发帖");
        editor.et_content.setText("大家好");
        // Going back with text entered asks through a dialog; OK finishes the screen and keeps the
        // draft under fatie_title.
        editor.findViewById(R.id.left_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(editor.isFinishing());
        assertEquals("第一次发帖", DocInputPrefs.getString(editor, "fatie_title", ""));

        // A second editor restores the title from the draft.
        final NewAddNewArticalActivity again = openEditor();
        assertEquals("第一次发帖", again.et_title.getText().toString());
        waitForRows(again.gv_biaoqian, 2);
        again.findViewById(R.id.tv_biaoqian).performClick();
        // Picking tag index 1 is what gives t_type "2" in the created post.
        again.gv_biaoqian.performItemClick(again.gv_biaoqian.getChildAt(1), 1, 1);
        // Action 0 is ACTION_DOWN at (1,1); the touch focuses the content field so the picture is
        // inserted there.
        again.et_content.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        // The bound buttons take one tap per looper turn.
        shadowOf(Looper.getMainLooper()).idle();
        again.iv_addImg.performClick();
        shadowOf(again).receiveResult(picker(again), Activity.RESULT_OK, photos(1));
        idleUntil("picture inserted", new Callable<Boolean>() {
            public Boolean call() {
                // The uploaded picture's address is inserted into the content text.
                return again.et_content.getText().toString().contains("hyb-imgs");
            }
        });
        // right_btn2 sends the post; the screen finishes after the post is created and the circle
        // joined.
        again.findViewById(R.id.right_btn2).performClick();
        idleUntil("posted and joined", new Callable<Boolean>() {
            public Boolean call() {
                return again.isFinishing();
            }
        });
        ServerStandIn.Received created = server.last("api/v1/topic/create");
        assertEquals("第一次发帖", created.params.get("title"));
        assertEquals("2", created.params.get("t_type"));
        assertEquals("11", created.params.get("quanzi_id"));
        assertTrue(created.params.get("imgs").contains("hyb-imgs"));
        // 2 seeded posts plus the one just created make 3.
        assertEquals(3, server.table("topics").size());
        assertEquals("add", server.last("api/v1/quanzi/option").params.get("option"));
        // The draft is cleared once the post is sent.
        assertEquals("", DocInputPrefs.getString(again, "fatie_title", ""));
    }

    @Test
    public void imagesOpenFullScreenAtTappedPosition() throws Exception {
        // A reply on floor 3 with two picture addresses; the second picture is tapped below.
        addReply("两张图", server.baseUrl() + "img/a.jpg," + server.baseUrl() + "img/b.jpg", 3);
        GroupArticalActivity post = openPost();
        NewCustomListViewRows replies = new NewCustomListViewRows(post);
        replies.waitFor(3);
        GridView images = (GridView) replies.row(2).findViewById(R.id.reply_images);
        images.performItemClick(images.getAdapter().getView(1, null, images), 1, 1);
        ShowWebImageActivity viewer = Robolectric.buildActivity(ShowWebImageActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        // Position 1 is shown one-based as 2/2, and the pager opens at item 1.
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.photo_title_text));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.web_image_viewpager)).getCurrentItem());
    }

    /** Post 11 as a tap on its row of circle 11's page opens it. */
    private static GroupArticalActivity openPost() throws Exception {
        QuanZiActivity page = CommunityGroupsTest.openGroupPage();
        ListView posts = list(tab(page, 0), R.id.group_article_list);
        waitForRows(posts, 2);
        // Row 1 of the all tab is post 11.
        posts.performItemClick(posts.getAdapter().getView(1, null, posts), 1, 1);
        return Robolectric.buildActivity(GroupArticalActivity.class, shadowOf(page).getNextStartedActivity())
                .setup().get();
    }

    /** The post editor as circle 11's add button opens it. */
    private static NewAddNewArticalActivity openEditor() throws Exception {
        QuanZiActivity page = CommunityGroupsTest.openGroupPage();
        page.findViewById(R.id.add_article_image).performClick();
        return Robolectric.buildActivity(NewAddNewArticalActivity.class, shadowOf(page).getNextStartedActivity())
                .setup().get();
    }

    private static void addReply(String content, String imgs, int floor) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("id", String.valueOf(server.nextId()));
        r.put("topic_id", "11");
        r.put("author_id", "3");
        r.put("content", content);
        r.put("imgs", imgs);
        r.put("floor_num", floor);
        server.table("replies").add(r);
    }

    /** The photo picker's intent, the last activity started for a result. */
    private static Intent picker(Activity activity) {
        // Drains every start-for-result and keeps the last one with a non-negative request code,
        // so a later call does not see these again. Returns null when there are none.
        Intent picker = null;
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (started.requestCode >= 0) {
                picker = started.intent;
            }
        }
        return picker;
    }

    /** The picker's answer: this many picture files. */
    private static Intent photos(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".png");
            FileOutputStream out = new FileOutputStream(file);
            // Each file holds an 8×8 PNG, the size later checked in the viewer.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            paths.add(file.getPath());
        }
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths);
    }

    private static GridView firstGrid(ViewGroup group) {
        // Searches depth first for the first GridView whose adapter has items, so empty pages are
        // passed over; returns null if there is none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof GridView && ((GridView) child).getAdapter().getCount() > 0) {
                return (GridView) child;
            }
            if (child instanceof ViewGroup && firstGrid((ViewGroup) child) != null) {
                return firstGrid((ViewGroup) child);
            }
        }
        return null;
    }

    /** The reply rows of a post's list, past its header. */
    private static final class NewCustomListViewRows {
        private final ListView list;

        NewCustomListViewRows(GroupArticalActivity post) {
            list = post.group_article_list;
        }

        void waitFor(final int rows) throws Exception {
            idleUntil(rows + " replies", new Callable<Boolean>() {
                public Boolean call() {
                    // Headers and footers are subtracted: for example, a count of 13 with one
                    // header and one footer means 11 replies.
                    return list.getAdapter() != null
                            && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows;
                }
            });
        }

        View row(int reply) {
            // Adds the header count, so row(0) is the first reply.
            return list.getAdapter().getView(reply + list.getHeaderViewsCount(), null, list);
        }
    }
}
