/*
 * One screen that serves three purposes, chosen by the edit_flag intent extra: feedback with
 * optional pictures, nickname change, and password change. initTitleViews reads the flag, shows
 * the matching layout and attaches text watchers. onClick reads and checks the inputs. tv_tijiao
 * starts the feedback path and right_btn2 starts the nickname or password path. Feedback first
 * sorts the pictures: those already uploaded go straight into uploadedImages and the rest go to
 * ImageUploader, or submitFeedback runs at once. Every request carries the stored access token and
 * is cancelled through FeedRequest in onStop. A touch outside the focused EditText hides the
 * keyboard.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.alvolix.widget.AddPicLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

/**
 * 意见反馈、修改昵称、修改密码界面
 * editFlag 1.意见反馈 2.修改昵称 3.修改密码
 *
 */

public class FeedbackActivity extends BaseTitleActivity {


    BaseFeed feed;

    private TextView submitView;

    //布局——意见反馈
    private EditText feedbackEdit, userInfoEdit;
    private LinearLayout feedbackLayout;
    //修改昵称
    private LinearLayout renameLayout;
    private EditText renameEdit;
    //修改密码
    private LinearLayout pwdLayout;
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;

    /**
     * Set to this in initView. The submit methods and isTouchOutsideEditText use it as their
     * Context, so they depend on initView having run.
     */
    FeedbackActivity self;

    //编辑界面flag 1.反馈界面 2.修改昵称界面 3.修改密码界面
    public static final int MODE_FEEDBACK = 1;
    public static final int MODE_NICKNAME = 2;
    public static final int MODE_PASSWORD = 3;
    public static final int MAX_PIC_COUNT = 9;

    /**
     * Stays 0 until initView reads edit_flag. A value of 0, or any value outside 1–3, matches no
     * case in initTitleViews. In onClick, the right_btn2 branch acts only for MODE_NICKNAME and
     * MODE_PASSWORD.
     */
    int editFlag = 0;

    /**
     * Holds the new nickname in MODE_NICKNAME and the feedback text in MODE_FEEDBACK;
     * submitFeedback sends it under the key info.
     */
    String nickname = "";
    private String contact = ""; //联系方式
    private String oldPassword = "";
    private String newPassword = "";
    private String confirmPassword = "";

    public static final String editFlagKey = "edit_flag";

    //反馈相关的
    private LinearLayout picLayout;
    private AddPicLayout addPicLayout;
    private static final int MAX_FEEDBACK_LENGTH = 150;
    /**
     * Points at the field that textWatcher watches: userInfoEdit in feedback mode and renameEdit
     * in nickname mode. It stays null in password mode.
     */
    EditText activeEdit;
    TextWatcher textWatcher = new FeedbackContentLimitWatcher(this);

    EditText feedbackTextEdit;
    TextWatcher secondTextWatcher = new FeedbackBodyLimitWatcher(this);
    // 最大昵称长度 20
    private static final int MAX_NICKNAME_LENGTH = 20;
    // 已经上传了的图片地址， 用于避免重复上传的问题
    ArrayList<String> uploadedImages = new ArrayList<>();

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected boolean needsToolbar() {
        return false;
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
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_layout;
    }

    @Override
    protected void initView() {
        self = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        initTitleViews();
    }

    private void initTitleViews() {
        picLayout = (LinearLayout)findViewById(R.id.addpic_layout);
        // The picture widget starts with two empty lists. getPics and getUrlPics are read from it
        // later in uploadPicsThenSubmit.
        addPicLayout = new AddPicLayout(this, new ArrayList<String>(), new ArrayList<String>());
        picLayout.addView(addPicLayout);
        // Read from the intent directly, with a default of 0. readExtras is left empty.
        editFlag = getIntent().getIntExtra(editFlagKey, 0);

        //反馈
        feedbackEdit = (EditText) findViewById(R.id.feedback_edittext);
        userInfoEdit = (EditText) findViewById(R.id.user_info_edit);
        feedbackLayout = (LinearLayout) findViewById(R.id.ll_yijianfankui);
        renameLayout = (LinearLayout) findViewById(R.id.rename_edittext_layout);
        renameEdit = (EditText) findViewById(R.id.rename_edittext);
        submitView = (TextView) findViewById(R.id.tv_tijiao);
        // The activity's own onClick handles this button through the tv_tijiao case.
        submitView.setOnClickListener(this);
        pwdLayout = (LinearLayout) findViewById(R.id.repwd_edittext_layout);
        oldPwdEdit = (EditText) findViewById(R.id.oldpwd_edittext);
        newPwdEdit = (EditText) findViewById(R.id.newpwd_edittext);
        confirmPwdEdit = (EditText) findViewById(R.id.renewpwd_edittext);

        switch (editFlag) {
            case MODE_FEEDBACK:
                setTitleText("意见反馈");
                feedbackLayout.setVisibility(View.VISIBLE);
                renameLayout.setVisibility(View.GONE);
                pwdLayout.setVisibility(View.GONE);
                // In feedback mode the contact field gets textWatcher and the feedback body gets
                // secondTextWatcher, so each field has its own watcher.
                activeEdit = userInfoEdit;
                activeEdit.addTextChangedListener(textWatcher);
                feedbackTextEdit = feedbackEdit;
                feedbackTextEdit.addTextChangedListener(secondTextWatcher);
                break;

            case MODE_NICKNAME:
                setTitleText("修改昵称");
                feedbackLayout.setVisibility(View.GONE);
                renameLayout.setVisibility(View.VISIBLE);
                pwdLayout.setVisibility(View.GONE);
                // Nickname mode reuses textWatcher on renameEdit and adds the confirm text on the
                // right side.
                activeEdit = renameEdit;
                activeEdit.addTextChangedListener(textWatcher);
                setRightText(getResources().getString(R.string.home_ok));
                break;
            case MODE_PASSWORD:
                setTitleText("修改密码");
                feedbackLayout.setVisibility(View.GONE);
                renameLayout.setVisibility(View.GONE);
                pwdLayout.setVisibility(View.VISIBLE);
                // Password mode attaches no watcher, and activeEdit stays null.
                setRightText(getResources().getString(R.string.home_ok));
                break;
        }

    }

    private void submitNickname() {
        // If checkLoginOrRedirect returns false, the method stops and sends nothing.
        if (!AppHelper.checkLoginOrRedirect((Context) this))
            return;
        if (!ListUtil.isNetworkConnected((Context) this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.no_net_connet));
        } else {
            HashMap<String, String> params = new HashMap<>();
            // An empty string is sent when no token is stored, since "" is the default.
            params.put("accesstoken", UserPrefs.getString(self, "user_accesstoken", ""));
            params.put("nickname", nickname);

            FeedRequest.fetchFeedWithContext(BaseFeed.class, self,
                    FeedRequest.buildUrl("api/v1/user/setting"), params, new FeedbackModifyCallback(this));
        }
    }

    final void submitFeedback() {
        if (!ListUtil.isNetworkConnected((Context) this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.no_net_connet));
        } else {

            // Joins the uploaded paths with commas and no trailing separator. For example,
            // ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg". An empty list sends "".
            String imgs = "";
            if (!ListUtil.isEmpty(uploadedImages)) {
                int index = 0;
                for (String img : uploadedImages) {
                    if (index == 0)
                        imgs += img;
                    else
                        imgs += "," + img;

                    index++;
                }
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("accesstoken", UserPrefs.getString(self, "user_accesstoken", ""));
            // Keys such as info and contect are sent exactly as spelled here.
            params.put("info", nickname);
            params.put("contect", contact);
            params.put("imgs", imgs);

            FeedRequest.fetchFeedWithContext(BaseFeed.class, self,
                    FeedRequest.buildUrl("api/v1/user/feedback"), params, new FeedbackSubmitCallback(this));
        }
    }

    private void submitPasswordChange() {
        if (!AppHelper.checkLoginOrRedirect((Context) this))
            return;
        if (!ListUtil.isNetworkConnected((Context) this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.no_net_connet));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("accesstoken", UserPrefs.getString(self, "user_accesstoken", ""));
            // All three passwords go through ListUtil.encodePassword. That includes the
            // confirmation, even though onClick has already checked that it matches the new
            // password.
            params.put("oldpass", ListUtil.encodePassword(oldPassword));
            params.put("pwd1", ListUtil.encodePassword(newPassword));
            params.put("pwd2", ListUtil.encodePassword(confirmPassword));

            FeedRequest.fetchFeedWithContext(BaseFeed.class, self,
                    FeedRequest.buildUrl("api/v1/user/updatePwd"), params, new FeedbackEditCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // What this button does depends on editFlag. MODE_FEEDBACK uses tv_tijiao instead.
            case R.id.right_btn2:
                switch (editFlag) {
                    case MODE_NICKNAME:
                        nickname = renameEdit.getText().toString();
                        // A nickname made only of spaces counts as empty. A valid nickname is sent
                        // with its spaces kept.
                        if (!"".equals(nickname.replace(" ", "")))
                            submitNickname();
                        else
                            CommonUtils.showShortToast(self, "请输入用户名~");
                        break;

                    case MODE_PASSWORD:
                        // All spaces are removed from the three passwords before checking, so "ab
                        // c" and "abc" are treated the same.
                        oldPassword = oldPwdEdit.getText().toString().replace(" ", "");
                        newPassword = newPwdEdit.getText().toString().replace(" ", "");
                        confirmPassword = confirmPwdEdit.getText().toString().replace(" ", "");
                        // The checks run in order, and only the first failing one shows a toast:
                        // old empty, new empty, confirmation empty, then a mismatch between new
                        // and confirmation.
                        if ("".equals(oldPassword)) {
                            CommonUtils.showShortToast(self, "请输入旧密码~");
                        } else if ("".equals(newPassword)) {
                            CommonUtils.showShortToast(self, "请输入新密码~");
                        } else if ("".equals(confirmPassword)) {
                            CommonUtils.showShortToast(self, "请输入确认密码~");
                        } else if (!newPassword.equals(confirmPassword)) {
                            CommonUtils.showShortToast(self, "两次输入密码不同~");
                        } else
                            submitPasswordChange();
                        break;
                }
                break;

            case R.id.tv_tijiao:
                // Spaces are ignored for the empty check and kept in the sent feedback text. The
                // contact has every space removed.
                nickname = feedbackEdit.getText().toString();
                contact = userInfoEdit.getText().toString().replace(" ", "");
                if (!"".equals(nickname.replace(" ", ""))){
                    uploadPicsThenSubmit();
                }else
                    CommonUtils.showShortToast(self, "请输入您的反馈信息~");
                break;
        }
    }

    // ASCII 字符按半个字计算
    long countTextLength(CharSequence text) {
        // Half units are added and then rounded at the end. For example, "ab中" gives 0.5+0.5+1 =
        // 2.0, which is 2. A single "a" gives 0.5, which Math.round turns into 1.
        double result = 0.0D;

        for (int i = 0; i < text.length(); ++i) {
            char c;
            c = text.charAt(i);
            // Only chars 1 to 126 count as half. Char 0, char 127 and everything above count as a
            // full unit.
            if (c > 0 && c < 127) {
                result += 0.5D;
            } else {
                result += 1.0D;
            }
        }

        return Math.round(result);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. If the focused view is an EditText and the touch is outside
        // its box, the keyboard is hidden, and the event still goes to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions go straight to the window and then fall back to onTouchEvent, without
        // calling super.dispatchTouchEvent.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }

        return onTouchEvent(event);
    }

    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        boolean flag = false;
        // Returns false when nothing is focused or the focused view is not an EditText, so the
        // keyboard is then left alone.
        if(view != null && (view instanceof EditText)) {
            int[] leftTop = new int[]{0,0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            // The box runs from the view's left edge to the full screen width, not to the view's
            // own right edge. For example, a field at left 20, top 100 and height 50 counts as
            // inside for 20<x<screenWidth and 100<y<150.
            int right = ListUtil.getScreenWidth(self);
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            if(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)
                flag = false;
            else
                flag = true;
        }
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent is told about each resume and pause so it can pair them.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void uploadPicsThenSubmit() {
        // With no pictures at all, the feedback goes straight to submitFeedback.
        if (!ListUtil.isEmpty(addPicLayout.getPics())) {
            // Cleared on every submit so a second tap does not send the same paths twice.
            uploadedImages.clear();
            // 筛选出要上传的图片
            ArrayList<String> picsToUpload = new ArrayList<>();
            if (!ListUtil.isEmpty(addPicLayout.getUrlPics())) {
                for (String pic : addPicLayout.getPics()) {
                    // Pictures listed in getUrlPics are already uploaded, so they go straight into
                    // uploadedImages. Only the others are queued for upload.
                    if (addPicLayout.getUrlPics().contains(pic)) {
                        uploadedImages.add(pic);

                    } else
                        picsToUpload.add(pic);
                }

            } else {
                picsToUpload.addAll(addPicLayout.getPics());
            }


            // The request is sent only if some pictures still need uploading; FeedbackScanCallback
            // receives the batch result. Otherwise submitFeedback runs now with the
            // already-uploaded paths.
            if (!ListUtil.isEmpty(picsToUpload))
                ImageUploader.getInstance(self).uploadBatch(picsToUpload, new FeedbackScanCallback(this));

            else {
                submitFeedback();
            }

        } else {
            submitFeedback();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK and non-null data are handled. Request code 3 adds the
        // SELECTED_PHOTOS list to the picture widget when that list is not empty.
        if (resultCode == Activity.RESULT_OK && data != null)
            switch (requestCode) {
                case 3:
                    if (data != null) {
                        ArrayList<String> pics = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        if (!ListUtil.isEmpty(pics))
                            addPicLayout.addPics(pics);
                    }
                    break;
            }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, not only when finishing, so FeedRequest is asked to cancel this
        // activity's requests whenever it leaves the foreground.
        FeedRequest.cancelRequests(this, this);
    }

}
