/*
 * Bottom-anchored reply dialog with a text editor, an emoji panel and an image-picking panel.
 * Helper listener classes each hold the dialog and work on its package-private fields, so views
 * exist only after onCreate has run. Before that, most methods are guarded no-ops. Submitting
 * calls onReplyCleared and then either calls onSubmit at once or uploads the chosen pictures; in
 * the upload case the submit happens later through CommentUploadCallback and UploadResultRunnable.
 * Panels open through ReplyHandler messages delayed 100 ms, so the keyboard is hidden first.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.util.ToastUtil;
import com.alvolix.widget.AddPicLayout;
import com.alvolix.widget.BaseDialog2;

import java.util.ArrayList;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.ChatBiaoqing;
import main.java.cn.velrenex.hybcanlendar.util.DataUtil;
import main.java.cn.velrenex.hybcanlendar.util.EmojiManager;
import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;
import main.java.cn.velrenex.hybcanlendar.util.KeyboardUtil;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

public class ReplyDialog extends BaseDialog2 implements View.OnClickListener, FaceRelativeLayout.FaceSelectionListener {
    /**
     * Its value 1 is the case ReplyHandler maps to showFacePanel. It is also stored as faceIcon's
     * tag to mark the emoji panel as open.
     */
    private static final int MSG_SHOW_FACES = 1;
    /**
     * Public so that ReplyHandler can switch on it; handling it opens the image panel.
     */
    public static final int MSG_SHOW_IMAGES = 21;
    private LinearLayout picContainer;
    AddPicLayout picLayout;

    private InputMethodManager inputManager;

    EditText editor;

    private FaceRelativeLayout facesLayout;
    private LinearLayout faceLayout;
    private ImageView faceIcon;

    TextView imageCountText;

    private ImageView imageIcon;

    TextView pubCommentButton;

    private LinearLayout footContainer;

    private View topView;

    /**
     * Blocks repeat sends: the publish click sets it false, and submitComment sets it back to true
     * at its end.
     */
    private boolean readyToSend = true;

    private FrameLayout imageLayout;

    /**
     * Target passed to onSubmit. It is set by replyTo(...) and reset to "" by initWindow and
     * initViews.
     */
    String replyTo = "";

    /**
     * Created during construction, so the Handler binds to the constructing thread's Looper.
     */
    private  Handler handler = new ReplyHandler(this);


    /**
     * Uploaded picture URLs, filled by UploadResultRunnable. When it is non-empty, submitComment
     * sends these joined by commas instead of uploading again.
     */
    ArrayList<String> picPaths = new ArrayList<String>();// 评论上传图片路径，可多张

    Activity activity;
    SubmitListener submitListener;


    /**
     * 提交监听接口
     */
    public interface SubmitListener{
        /**
         * replyTo is the stored target, content is the raw editor text, and imgs is a comma-joined
         * list or "" when there are no pictures.
         */
        void onSubmit(String replyTo, String content, String imgs);
        /**
         * Called at the start of every submitComment, before onSubmit.
         */
        void onReplyCleared();
    }

    public ReplyDialog(Activity activity,SubmitListener submitListener){
        super(activity);
        this.activity=activity;
        this.submitListener=submitListener;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupWindow and bindViews, because both look up views in
        // it.
        setContentView(R.layout.reply_dialog_layout);
        setupWindow();
        bindViews();
    }
    private void setupWindow() {
        picContainer=(LinearLayout) findViewById(R.id.addpic_layout);
        // The picture layout is created in code and added to its container. Its count callback
        // drives the badge through PicCountListener.
        picLayout = new AddPicLayout(activity, new ArrayList<String>(), new ArrayList<String>());
        picContainer.addView(picLayout);
        picLayout.setPicCountCallBack(new PicCountListener(this));
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full screen width at the bottom of the screen.
        lp.width = ListUtil.getScreenWidth(activity);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the editor interact with the soft keyboard.
        // ALWAYS_VISIBLE asks for the keyboard when the window gains focus.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The draft is saved on every dismiss and restored on every show.
        setOnDismissListener(new DraftDismissListener(this));
        setOnShowListener(new DraftShowListener(this));
    }

    private void bindViews() {
        faceIcon = (ImageView) findViewById(R.id.tweet_detail_foot_face);
        faceLayout = (LinearLayout) findViewById(R.id.tweet_detail_foot_face_layout);
        // The emoji toggle, the top area, the image toggle and the publish button all route to
        // onClick below.
        faceLayout.setOnClickListener(this);
        topView=findViewById(R.id.view_top);
        topView.setOnClickListener(this);
        imageIcon = (ImageView) findViewById(R.id.tweet_detail_foot_image);
        imageLayout = (FrameLayout) findViewById(R.id.tweet_detail_foot_image_layout);
        imageLayout.setOnClickListener(this);
        imageCountText = (TextView) findViewById(R.id.image_count);

        inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        editor = (EditText) findViewById(R.id.tweet_detail_foot_editer);
        editor.setOnTouchListener(new FootTouchListener(this));
        editor.addTextChangedListener(new CommentTextWatcher(this));
        editor.setOnKeyListener(new FootKeyListener(this));

        pubCommentButton = (TextView) findViewById(R.id.tweet_detail_foot_pubcomment);
        pubCommentButton.setOnClickListener(this);

        facesLayout = (FaceRelativeLayout) findViewById(R.id.tweet_detail_foot_faces_layout);
        facesLayout.setOnCorpusSelectedListener(this);
        // The emoji panel starts hidden, which matches faceIcon's initial null tag.
        facesLayout.setVisibility(View.GONE);
    }

    /**
     * 回复
     * @param title
     * @param replyto
     */
    public void replyTo(String title, String replyto) {
        // If this is called before onCreate, editor is null and the NullPointerException is
        // swallowed. In that case neither replyTo nor the hint is set.
        try {
            editor.setFocusable(true);
            editor.setFocusableInTouchMode(true);
            editor.requestFocus();

            this.replyTo = replyto;
            // The hint shows "回复:" plus the title. closeInputPanel clears it again.
            this.editor.setHint("回复:"+title);
            showKeyboard();
        } catch (Exception e) {
        }
    }
    /**
     * 初始化窗体
     */
    public void initWindow() {
        // Does nothing until onCreate has built the views.
        if (editor != null) {
            editor.setFocusable(true);
            editor.setFocusableInTouchMode(true);
            editor.requestFocus();

            this.replyTo = "";
            showKeyboard();
        }
    }

    @Override
    public void hide() {
        // super.hide() is not called, so the dialog window stays shown. Only the emoji panel,
        // keyboard and image panel are collapsed.
        if (editor != null) {
            hideFacePanel();
            closeInputPanel(editor);
            hideImagePanel();
        }
    }

    public void setDateTitle(String filePath) {
        if (picLayout != null) {
            // Adds a single picture path to the layout. It is a no-op before onCreate.
            picLayout.addPic(filePath);
        }
    }
    public void addImagePaths(List<String> list) {
        if(picLayout!=null){
            // The cast needs the caller to pass an ArrayList; another List type throws
            // ClassCastException.
            picLayout.addPics((ArrayList<String>) list);
        }
    }

    /**
     * 上传图片模块展开
     */
    final void showImagePanel() {
        // Opening the image panel closes the emoji panel's view but leaves faceIcon's tag as it
        // is.
        picContainer.setVisibility(View.VISIBLE);
        imageIcon.setImageResource(R.drawable.sendimage_icon_select);
        if (facesLayout.getVisibility() == View.VISIBLE) {
            facesLayout.setVisibility(View.GONE);
			faceIcon.setImageResource(R.drawable.widget_bar_face_normal);
        }
    }

    /**
     * 折叠上传图片模块
     */
    final void hideImagePanel() {
        // imageIcon is null before onCreate, which makes this a no-op then.
        if (imageIcon != null) {
            imageIcon.setImageResource(R.drawable.sendimage_icon_normal);
            picContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出键盘
     */
    final void showKeyboard() {
        // Setting the tag first forces toggleKeyboard into its keyboard branch. That branch shows
        // the keyboard and clears the tag through hideFacePanel.
        if (faceIcon != null) {
            faceIcon.setTag(MSG_SHOW_FACES);
            toggleKeyboard();
        }
    }

    /**
     * 展开表情面板
     */
    final void showFacePanel() {
        if (faceIcon != null) {
            faceIcon.setImageResource(R.drawable.widget_bar_keyboard);
            // A non-null tag marks the emoji panel as open for toggleKeyboard.
            faceIcon.setTag(MSG_SHOW_FACES);
            facesLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 折叠表情面板
     */
    final void hideFacePanel() {
        if (faceIcon != null) {
            faceIcon.setImageResource(R.drawable.widget_bar_face);
            // A null tag marks the emoji panel as closed, so the next toggle opens it.
            faceIcon.setTag(null);
            facesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param v
     */
    void closeInputPanel(View v) {
        if (v != null) {
            // The keyboard is hidden through both the window token and KeyboardUtil. The focus and
            // any reply hint set by replyTo are cleared as well.
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            KeyboardUtil.hideKeyboard(activity);
            editor.clearFocus();
            editor.setHint("");
            hideFacePanel();
        }
    }

    private void toggleKeyboard() {
        // Null tag (panel closed): hide the keyboard and open the emoji panel 100 ms later through
        // ReplyHandler, while keeping the editor focused. Otherwise: show the keyboard and close
        // the panel.
        if (faceIcon.getTag() == null) {
            inputManager.hideSoftInputFromWindow(editor.getWindowToken(), 0);
            KeyboardUtil.hideKeyboard(activity);
            handler.sendEmptyMessageDelayed(MSG_SHOW_FACES, 100);
            editor.setFocusable(true);
            editor.setFocusableInTouchMode(true);
            editor.requestFocus();
        } else if (editor != null) {
            inputManager.showSoftInput(editor, 0);
            hideFacePanel();
        }
    }

    @Override
    public void insertEmoji(ChatBiaoqing mCurrentBean) {
        // The span is inserted at the cursor rather than appended, so emojis can go mid-text.
        SpannableString spannableString = EmojiManager.getInstance().createEmojiSpan(activity, mCurrentBean.getId(), mCurrentBean.getCharacter());
        // 获取光标当前位置
        int curPosition = editor.getSelectionStart();
        // 在指定位置插入表情文字
        editor.getText().insert(curPosition, spannableString);
    }

    @Override
    public void deleteEmoji() {
        int cursorPosition = editor.getSelectionStart();
        String subStr=editor.getText().toString();
        // Nothing happens with the cursor at 0.
        if (cursorPosition > 0) {
            // 光标前是"]"时删除整个表情文字
            int start=subStr.lastIndexOf("[", cursorPosition-1);
            // For "hi[smile]" with the cursor at 9, the character before it is "]" and the last
            // "[" before it is at 2, so [2, 9) is deleted as one emoji. Without a matching "[",
            // one character is deleted.
            if("]".equals(subStr.substring(cursorPosition-1, cursorPosition)) && start >= 0){
                editor.getText().delete(start, cursorPosition);
            }else{
                editor.getText().delete(cursorPosition-1, cursorPosition);
            }
        }
    }
    /**
     * Full reset for a new reply. It dereferences editor and picLayout directly, so it needs
     * onCreate to have run.
     */
    public void initViews(){
        hide();
        this.replyTo = "";
        editor.setText("");
        picPaths.clear();
        picLayout.setPicPath(new ArrayList<String>());
    }

    private void submitComment() {
        if(this.submitListener!=null){
            // The listener is told first, before any content is read or sent.
            this.submitListener.onReplyCleared();
        }
        final String content = editor.getText().toString();

        // An empty picPaths means nothing has been uploaded yet, so pictures in the layout, if
        // any, must be uploaded first.
        if (picPaths.size() <= 0) {

            if (!ListUtil.isEmpty(picLayout.getPics())) {
                picPaths.clear();

                ArrayList<String> imgs = new ArrayList<String>();
                // The layout's list is copied before the upload, so later changes to the layout do
                // not alter the batch.
                imgs.addAll(picLayout.getPics());
                if (!ListUtil.isEmpty(imgs)) {
                    ImageUploader uploader = ImageUploader.getInstance(activity);
                    CommentUploadCallback uploadCallback = new CommentUploadCallback(this,content);
                    // The editor text is captured now. Edits made during the upload are not sent.
                    uploader.uploadBatch(imgs, uploadCallback);
                }else if(this.submitListener!=null){
                    this.submitListener.onSubmit(replyTo,content, "");
                }

            }else if(this.submitListener!=null){
                // There are no pictures, so onSubmit runs immediately with "" for images.
                this.submitListener.onSubmit(replyTo,content, "");
            }


        } else {

            // Previously uploaded URLs are joined with commas, so ["u1", "u2"] becomes "u1,u2".
            String imgs = "";
            if (!ListUtil.isEmpty(picPaths)) {
                for (int i = 0; i < picPaths.size(); i++) {
                    if (i == 0) {
                        imgs += picPaths.get(i);
                    } else {
                        imgs += "," + picPaths.get(i);
                    }
                }
            }

            if(this.submitListener!=null){
                this.submitListener.onSubmit(replyTo,content, imgs);
            }
        }
        // This runs as soon as the method returns, including when an upload is still running.
        readyToSend = true;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tweet_detail_foot_image_layout:
                // The keyboard is hidden first, and the panel opens 100 ms later through
                // ReplyHandler.
                if (!imageIcon.isSelected()) {
                    inputManager.hideSoftInputFromWindow(imageIcon.getWindowToken(), 0);
                    KeyboardUtil.hideKeyboard(activity);
                    handler.sendEmptyMessageDelayed(MSG_SHOW_IMAGES, 100);
                }
                break;
            case R.id.tweet_detail_foot_face_layout:
                hideImagePanel();
                toggleKeyboard();
                break;
            case R.id.tweet_detail_foot_pubcomment:
                if (readyToSend) {
                    // Blank text, per DataUtil.isBlank, only shows a toast and keeps readyToSend
                    // true.
                    if (DataUtil.isBlank(editor.getText().toString())) {
                        ToastUtil.showToast(v.getContext(),
                                "请输入评论内容");
                    } else {
                        readyToSend = false;
                        hideImagePanel();
                        submitComment();
                        // The button is reset to the idle colour right away, because the watcher
                        // only recolours when the text changes.
                        pubCommentButton.setTextColor(activity.getResources().getColor(R.color.cal_font_b));
                    }
                } else {
                    ToastUtil.showToast(activity, "发送中...");
                }
                break;

            case R.id.view_top:
                // dismiss() fires DraftDismissListener, so the current text and pictures are kept
                // as a draft.
                hide();
                dismiss();
                break;
            default:
                break;
        }
    }


}
