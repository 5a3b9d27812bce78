/*
 * Runs a screen for composing a post with a title, a body, a tag, and inline images or emoji, and
 * then sending it to the server. initView binds the views, wires the touch, key and grid
 * listeners, restores a saved draft from DocInputPrefs, and shows a cached tag list before
 * requesting a fresh one. Toolbar clicks go through onViewClick, which opens at most one panel at
 * a time via showPanel. For the send button, onViewClick validates the input and then calls
 * submitTopic. Picked photos and recognized speech come back through onActivityResult, where
 * toolsEnabled decides whether speech text goes into the title or the body.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrenex.haopicker.utils.PhotoPickerIntent;
import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.util.JsonUtils;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedRequest;
import com.alvolix.widget.DefaultDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.AddArticleFeed;
import main.java.cn.velrenex.hybcanlendar.dao.ChatBiaoqing;
import main.java.cn.velrenex.hybcanlendar.dao.TieZiBiaoQianBean;
import main.java.cn.velrenex.hybcanlendar.dao.TieZiBiaoQianFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.TieZiBiaoQianAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.AppPrefs;
import main.java.cn.velrenex.hybcanlendar.util.DocInputPrefs;
import main.java.cn.velrenex.hybcanlendar.util.EmojiManager;
import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;
import main.java.cn.velrenex.hybcanlendar.util.KeyboardUtil;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.MarkdownImageHelper;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.FaceRelativeLayout;
import main.java.cn.velrenex.hybcanlendar.view.ImageProgressDialog;

public class NewAddNewArticalActivity extends BaseTitleActivity implements FaceRelativeLayout.FaceSelectionListener {

    private InputMethodManager inputMethodManager;
    /**
     * Request code used when showPanel launches the photo picker, and matched again in
     * onActivityResult to recognise the picker's result.
     */
    public static int photoRequestCode = 0x87;
    private static final int MAX_CONTENT_LENGTH = 150;
    /**
     * Limit applied in onActivityResult when recognized speech is inserted into the title.
     */
    private static final int MAX_TITLE_LENGTH = 30;

    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.iv_addImg)
    ImageView iv_addImg;
    @Bind(R.id.iv_biaoqing)
    ImageView iv_biaoqing;
    @Bind(R.id.tv_biaoqian)
    TextView tv_biaoqian;
    @Bind(R.id.frl_biaoqing)
    FaceRelativeLayout frl_biaoqing;
    @Bind(R.id.gv_biaoqian)
    GridView gv_biaoqian;

    /**
     * When true, the image and emoji buttons respond and recognized speech goes into et_content.
     * When false, speech goes into et_title and those two buttons ignore clicks.
     */
    private boolean toolsEnabled = false;
    public static final int TAG_PANEL_MODE = 6;
    public static final int VOICE_PANEL_MODE = 7;

    TieZiBiaoQianAdapter tagAdapter;
    AddArticleFeed addArticleFeed;
    DefaultDialog draftDialog;
    /**
     * Sent as t_type with the post, as a decimal string; it starts at 0.
     */
    int tagType = 0;
    /**
     * Backing list shared with tagAdapter. loadTagTypes clears and refills it in place, so the
     * adapter keeps holding the same list object.
     */
    List<TieZiBiaoQianBean> tagList = new ArrayList<TieZiBiaoQianBean>();
    /**
     * Overwritten in initWidgets from the launching intent. getStringExtra gives null when the
     * extra is absent, and the send button then stops with a toast, because TextUtils.isEmpty
     * treats null as empty.
     */
    private String quanziId = "";
    ImageProgressDialog progressDialog;
    public static final String QUANZI_ID_KEY = "quanzi_id";

    /**
     * Extras are ignored here; quanziId is read from the intent in initWidgets instead.
     */
    @Override
    protected void readExtras(Bundle extras) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_add_new_article;
    }

    @Override
    protected boolean needsToolbar() {
        return false;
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
    protected void initView() {
        // Fills the @Bind fields. It must come before every later step here, since all of them
        // read those fields.
        ButterKnife.bind(this);
        setTitleText("发帖");
        setRightText("确定");
        toolsEnabled = false;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initWidgets();
        KeyboardUtil.showKeyboard(et_title);
    }

    private void initWidgets() {
        setToolsEnabled(false);
        // A negative mode hides both panels and clears the button selection without touching the
        // keyboard.
        showPanel(-1);
        progressDialog = new ImageProgressDialog(context);
        et_title.setOnTouchListener(new ArticalFocusTouchListener(this));
        // Registers this activity, as a FaceRelativeLayout.FaceSelectionListener, so the face
        // panel can call insertEmoji and deleteEmoji.
        frl_biaoqing.setOnCorpusSelectedListener(this);
        frl_biaoqing.setVisibility(View.GONE);
        et_content.setOnTouchListener(new ArticalTouchListener(this));
        et_content.setOnKeyListener(new ArticalKeyListener(this));
        tagAdapter = new TieZiBiaoQianAdapter(context, tagList);
        gv_biaoqian.setAdapter(tagAdapter);
        gv_biaoqian.setOnItemClickListener(new TagSelectListener(this));
        quanziId = getIntent().getStringExtra(QUANZI_ID_KEY);
        // Must run after tagAdapter is created, because restoreDraft writes the saved tag index
        // into tagAdapter.select.
        restoreDraft();
        loadTagTypes();
    }

    /**
     * A missing key yields an empty string, or -1 for the tag index. An empty title or content
     * leaves the matching field unchanged.
     */
    private void restoreDraft() {
        String draftContent = DocInputPrefs.getString(context, "fatie_content", "");
        String draftImages = DocInputPrefs.getString(context, "fatie_image", "");
        String draftTitle = DocInputPrefs.getString(context, "fatie_title", "");
        tagAdapter.select = DocInputPrefs.getInt(context, "fatie_biaoqian", -1);
        if (!TextUtils.isEmpty(draftTitle)) {
            et_title.setText(draftTitle);
        }
        if (!TextUtils.isEmpty(draftContent)) {
            // The content passes through applyLocalImageSpans and then replaceExpressionsInSpan
            // before being set, and the cursor is placed at the length of the first-stage string.
            SpannableString spannableString = MarkdownImageHelper.getInstance().applyLocalImageSpans(context, draftContent);
            et_content.setText(
                    EmojiManager.getInstance().replaceExpressionsInSpan(context, spannableString));
            et_content.setSelection(spannableString.length());
        }
        if (!TextUtils.isEmpty(draftImages)) {
            String[] split = draftImages.split(",");
            List<String> images = new ArrayList<String>();

            for (String path : split) {
                File file = new File(path);
                if (file.exists()) {
                    images.add(path);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The speech block is keyed on the results_recognition extra, not on the request code, so
        // any successful result carrying that list is inserted. The photo block further down is
        // checked separately.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            ArrayList<String> results = data.getStringArrayListExtra("results_recognition");
            if (results != null && results.size() > 0) {
                // Only the first hypothesis is used, and its last character is dropped: "abc"
                // becomes "ab". A result of one character or less is ignored.
                if (results.get(0).length() > 1) {
                    String result_str = results.get(0).substring(0, results.get(0).length() - 1);
                    if (!toolsEnabled) {
                        int selectionStart = et_title.getSelectionStart();
                        Editable text = et_title.getText();
                        // Example: the title holds 25 characters and speech gives 8. Since 33 >
                        // 30, the speech is cut to 5 characters, inserted at the cursor, the
                        // cursor moves 5 forward, and a toast states the limit. If 30 or more
                        // characters are already present, nothing is inserted.
                        if (text.length() + result_str.length() > MAX_TITLE_LENGTH) {
                            if (text.length() >= MAX_TITLE_LENGTH) {
                                ToastUtil.showToast(context, "标题做多为" + MAX_TITLE_LENGTH + "个字符");
                                return;
                            }
                            result_str = result_str.substring(0, MAX_TITLE_LENGTH - text.length());
                            text.insert(selectionStart, result_str);
                            et_title.setSelection(result_str.length() + selectionStart);
                            ToastUtil.showToast(context, "标题做多为" + MAX_TITLE_LENGTH + "个字符");
                        } else {
                            text.insert(selectionStart, result_str);
                            et_title.setSelection(result_str.length() + selectionStart);
                        }
                    } else {
                        // Body inserts have no length limit here.
                        int selectionStart = et_content.getSelectionStart();
                        Editable text = et_content.getText();
                        text.insert(selectionStart, result_str);
                        et_content.setSelection(result_str.length() + selectionStart);
                    }
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == photoRequestCode) {
            if (null != data) {
                ArrayList<String> outputPath = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (!ListUtil.isEmpty(outputPath)) {
                    // Only the first selected path is uploaded. progressDialog is shown before the
                    // upload starts, and the whole list is passed to UploadCallback.
                    String path = outputPath.get(0);
                    progressDialog.show();
                    ImageUploader imageUploader = ImageUploader.getInstance(context);
                    imageUploader.uploadFromUrl(path, new UploadCallback(this, outputPath));
                }
            }
        }
    }

    /**
     * Messages sent to this handler are processed by PostResultHandler, which receives this
     * activity.
     */
    Handler handler = new Handler(new PostResultHandler(this));

    /**
     * 发帖
     */
    private void submitTopic() {
        // Login and network are checked again here. The request carries the stored access token,
        // the raw title and content text, the image URLs extracted from that same content, the tag
        // type and quanziId. The response goes to PostArticleCallback.
        if (AppHelper.checkLoginOrRedirect(this)) {
            if (!ListUtil.isNetworkConnected(this)) {
                ToastUtil.showToast(context, getResources().getString(R.string.no_net_connet));
                return;
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
            params.put("title", et_title.getText().toString());
            params.put("content", et_content.getText().toString());
            params.put("imgs", MarkdownImageHelper.getInstance().extractImageUrls(et_content.getText().toString()));
            params.put("t_type", "" + tagType);
            params.put("quanzi_id", quanziId);
            String url = FeedRequest.buildUrl("api/v1/topic/create");
            FeedRequest.fetchFeedWithContext(AddArticleFeed.class, context, url, params, new PostArticleCallback(this));
        }
    }

    /**
     * Asks api/v1/quanzi/option to add the current user to quanziId, using the stored access
     * token. The response is handled by FinishCallback.
     */
    public void joinQuanzi() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
        params.put("quanzi_id", quanziId);
        params.put("option", "add");
        FeedRequest.fetchFeedWithContext(BaseFeed.class, context,
                FeedRequest.buildUrl("api/v1/quanzi/option"), params, new FinishCallback(this));
    }

    /**
     * Swaps the image and emoji icons between their normal and _dis drawables. The flag set here
     * gates those buttons in onViewClick and chooses the speech target in onActivityResult.
     */
    void setToolsEnabled(boolean enabled) {
        toolsEnabled = enabled;
        if (enabled) {
            iv_addImg.setImageResource(R.drawable.icon_tupian);
            iv_biaoqing.setImageResource(R.drawable.icon_biaoqing);
        } else {
            iv_addImg.setImageResource(R.drawable.icon_tupian_dis);
            iv_biaoqing.setImageResource(R.drawable.icon_biaoqing_dis);
        }
    }

    /**
     * 展开表情箱子
     * 1 选图片，2 表情，4 标签；其余只收起面板（mode >= 0 时同时收起键盘）
     *
     * @param mode 要展开的mode
     */
    final void showPanel(int mode) {
        // Every call first resets both selected states and hides both panels, so at most one panel
        // is visible after it returns. Mode 1 opens the picker screen rather than a panel.
        iv_biaoqing.setSelected(false);
        tv_biaoqian.setSelected(false);
        frl_biaoqing.setVisibility(View.GONE);
        gv_biaoqian.setVisibility(View.GONE);
        // Any mode of 0 or more hides the keyboard, including 0 and 3, which open nothing. This is
        // how a second tap on a selected button closes both its panel and the keyboard.
        if (mode >= 0) {
            setKeyboardVisible(false);
        }
        switch (mode) {
            case 1:
                PhotoPickerIntent intent = new PhotoPickerIntent(context);
                intent.a(1);//只选中一张图片
                intent.a(true);//是否显示拍照
                startActivityForResult(intent, photoRequestCode);
                break;
            case 2:
                iv_biaoqing.setSelected(true);
                frl_biaoqing.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_biaoqian.setSelected(true);
                gv_biaoqian.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    boolean edited = false;

    @OnClick({R.id.iv_addImg, R.id.iv_biaoqing, R.id.tv_biaoqian, R.id.left_btn, R.id.right_btn2, R.id.iv_yuyinshibie})
    public void onViewClick(View view) {
        // Every click except the back button sets edited to true.
        if (view.getId() != R.id.left_btn) {//返回键除外
            edited = true;
        }
        switch (view.getId()) {
            case R.id.iv_addImg://添加图片
                if (toolsEnabled) {
                    showPanel(iv_addImg.isSelected() ? 0
                            : 1);
                }
                break;
            case R.id.iv_biaoqing://添加表情
                if (toolsEnabled) {
                    // A tap on an already selected button passes 0, which closes the panels and
                    // the keyboard; otherwise it opens the emoji panel. Ignored while toolsEnabled
                    // is false.
                    showPanel(iv_biaoqing.isSelected() ? 0
                            : 2);
                }
                break;
            case R.id.iv_yuyinshibie://语音识别
                // Mode 3 has no case in showPanel, so this only closes the panels and the
                // keyboard.
                showPanel(3);
                break;
            case R.id.tv_biaoqian:
                // Unlike the image and emoji buttons, the tag toggle works whatever toolsEnabled
                // is.
                showPanel(tv_biaoqian.isSelected() ? 0
                        : 4);
                break;
            case R.id.left_btn:
                showDraftDialog();
                break;
            case R.id.right_btn2:
                // The checks run in this order: quanziId, title, content, login, a send already in
                // progress, network. The first failure shows a toast and stops. isSending is set
                // before submitTopic, so tapping again while a request is pending only shows a
                // toast and the loader.
                if (TextUtils.isEmpty(quanziId)) {
                    ToastUtil.showToast(context, "请选择圈子");
                    return;
                }
                if (TextUtils.isEmpty(et_title.getText().toString())) {
                    ToastUtil.showToast(context, "标题不能为空");
                    return;
                }
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtil.showToast(context, "内容不能为空");
                    return;
                }
                if (!AppHelper.checkLoginOrRedirect(this)) {
                    ToastUtil.showToast(context, getResources().getString(R.string.please_login));
                    return;
                }
                if (isSending) {
                    ToastUtil.showToast(context, "帖子发送中，请稍后~");
                    showLoadingNoText();
                    return;
                }
                if (!ListUtil.isNetworkConnected(this)) {
                    ToastUtil.showToast(context, getResources().getString(R.string.no_net_connet));
                    return;
                }
                isSending = true;
                showLoadingDialog();
                submitTopic();
                break;
        }
    }


    /**
     * Hides the keyboard for the window of the given view, then clears focus from et_content
     * whichever view was passed.
     */
    void hideKeyboard(View editText) {
        inputMethodManager.hideSoftInputFromWindow(
                editText.getWindowToken(), 0);
        et_content.clearFocus();
    }

    /**
     * 控制键盘隐藏和显示
     *
     * @param show 显示或隐藏键盘
     */
    private void setKeyboardVisible(boolean show) {
        // Both directions act on et_content: it is the view the keyboard is shown for and the one
        // whose window token hides it.
        if (show) {
            // 显示键盘
            inputMethodManager.showSoftInput(et_content, 0);
        } else {
            // 隐藏键盘
            inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        }
    }

    private long countChars(CharSequence s) {//ASCII字符算0.5
        double n = 0;
        for (int i = 0; i < s.length(); i++) {
            char charAt = s.charAt(i);
            if ((charAt) <= 0 || (charAt) >= 127) {
                n++;
            } else {
                n += 0.5;
            }
        }
        return Math.round(n);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics session covers the time the screen is
        // in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void insertEmoji(ChatBiaoqing newClick) {
        // Builds a span from the emoji's id and character and inserts it at the selection start.
        // Any selected range is kept, not replaced.
        SpannableString spannableString = EmojiManager.getInstance().createEmojiSpan(this, newClick.getId(), newClick.getCharacter());
        int selectionStart = et_content.getSelectionStart();
        Editable text = et_content.getText();
        text.insert(selectionStart, spannableString);
    }

    @Override
    public void deleteEmoji() {
        // Works as a backspace that knows about emoji. If the character before the cursor is ']'
        // and a '[' lies at or before it, the nearest such '[' through the cursor is deleted;
        // otherwise one character is deleted. Example: in "hi[smile]" with the cursor at 9, ']' is
        // at 8 and '[' at 2, so deleting 2..9 leaves "hi". At position 0 nothing happens.
        int selectionStart = et_content.getSelectionStart();
        String text = et_content.getText().toString();
        if (selectionStart > 0) {
            String substring = text.substring(selectionStart - 1, selectionStart);
            int lastIndexOf = text.lastIndexOf("[", selectionStart - 1);
            if ("]".equals(substring) && lastIndexOf >= 0) {
                et_content.getText().delete(lastIndexOf, selectionStart);
            } else {
                et_content.getText().delete(selectionStart - 1, selectionStart);
            }
        }
    }

    private void showDraftDialog() {
        // A new DraftDialog is created on every call, with save and don't-save buttons. The
        // actions behind those buttons belong to DraftDialog, which is given this activity.
        draftDialog = new DraftDialog(this, context);
        draftDialog.setDateTitle("是否要保存为草稿？");
        draftDialog.setConfirmText("保存");
        draftDialog.setCancelText("不保存");
        draftDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns true and only opens the draft dialog, so the key itself never finishes the
        // activity. All other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDraftDialog();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    boolean isSending = false;

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, so leaving the screen always reaches FeedRequest.cancelRequests for
        // this activity.
        FeedRequest.cancelRequests(this, this);
    }


    public void loadTagTypes() {
        // The cached AppPrefs copy is shown first if it parses into a non-empty list. If the cache
        // is empty, fails to parse or has no data, tagList stays as it was. The endpoint is then
        // always requested with empty params, and TagListCallback handles the fresh result.
        String tiezi_biaoqianjson = AppPrefs.getString(context, "group_biaoqian", "");
        if (!TextUtils.isEmpty(tiezi_biaoqianjson)) {
            TieZiBiaoQianFeed feed = JsonUtils.fromJson2(tiezi_biaoqianjson, TieZiBiaoQianFeed.class);
            if (feed != null && !ListUtil.isEmpty(feed.data)) {
                tagList.clear();
                tagList.addAll(feed.data);
                tagAdapter.notifyDataSetChanged();
            }
        }
        HashMap<String, String> params = new HashMap<>();
        FeedRequest.fetchFeedWithContext(TieZiBiaoQianFeed.class, context, FeedRequest.buildUrl("api/v1/topic/t_type"), params, new TagListCallback(this));
    }


}
