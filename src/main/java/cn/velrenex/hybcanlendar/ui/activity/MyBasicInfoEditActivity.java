/*
 * Shows and edits the signed-in user's account details. initView fills the avatar, account, level
 * and nickname from UserPrefs and asks the server for the level. Tapping a row opens an edit
 * screen, the level screen or an avatar source picker, or starts a third-party OAuth flow whose
 * outcome goes to authListener. A picked or captured image returns through onActivityResult, where
 * it is decoded at reduced size into avatarBitmap and handed to ImageUploader by initTitleViews.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.MineLevelFeed;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.BitmapUtil;
import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.BottomListDialog;
import main.java.cn.velrenex.hybcanlendar.view.LoadingDialog;

public class MyBasicInfoEditActivity extends BaseTitleActivity {


    /**
     * Same value as the literal edit_flag that onViewClick sends for the password row; the
     * nickname row likewise sends 2, matching EDIT_FLAG_NICKNAME.
     */
    private static final int EDIT_FLAG_PASSWORD = 3; // 密码编辑设置
    private static final int EDIT_FLAG_OTHER = 4;
    private String[] avatarSourceItems = {"拍照", "从相册中选取"};
    /**
     * Replaced on each successful image result; initTitleViews uploads it only when it is
     * non-null.
     */
    private Bitmap avatarBitmap = null; // 用于保存临时的头像Bitmap
    /**
     * onActivityResult tests the literals 1 and 2 rather than these fields, so the two must keep
     * these values.
     */
    private final int REQUEST_CODE_GALLERY = 1; // 用于Gallery选择
    private final int REQUEST_CODE_CAMERA = 2; // 用于相机启动
    /**
     * Content URI of the MediaStore row made in openCamera; the camera branch of onActivityResult
     * reads the photo back from it, so openCamera must run first.
     */
    private Uri photoUri;
    public static final int EDIT_FLAG_NICKNAME = 2; // 昵称编辑标记
    @Bind(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;
    @Bind(R.id.tv_zhanghao)
    TextView tv_zhanghao;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_lv)
    TextView tv_lv;
    @Bind(R.id.tv_weixin)
    TextView tv_weixin;
    @Bind(R.id.tv_weibo)
    TextView tv_weibo;
    @Bind(R.id.tv_qq)
    TextView tv_qq;
    private UMAuthListener authListener = new ThirdPartyAuthListener(this);
    BottomListDialog pickerDialog;
    BaseFeed feed;
    /**
     * Sent as the avatar parameter by saveAvatar; it starts empty and is package-private, so other
     * classes in this package can assign it.
     */
    String avatarUrl = "";
    Handler handler = new Handler(new ProfileMessageHandler(this));

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.basicinfo_edit_layout;
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        // context must be set before the UserPrefs reads and loadUserLevel below, which all pass
        // it.
        context = this;
        setTitleText("账户信息");
        iv_avatar.setImageURI(Uri.parse(UserPrefs.getString(context, "user_icon", "")));
        tv_zhanghao.setText(UserPrefs.getString(context, "user_phone_number", ""));
        // Cached level, shown as "LV0" when none is stored; loadUserLevel asks the server for the
        // current value.
        tv_lv.setText("LV" + UserPrefs.getInt(context, "my_level", 0));
        tv_nickname.setText(UserPrefs.getString(context, "user_name", ""));
        // Config.dialog is a static field of the UMeng social SDK, so this replaces a value shared
        // across the whole process, not just this screen.
        Config.dialog = new LoadingDialog(this);
        loadUserLevel();
    }

    @OnClick({R.id.ll_avatar, R.id.ll_nickname, R.id.ll_lv, R.id.ll_pwd, R.id.ll_weixin, R.id.ll_weibo,
            R.id.ll_qq})
    public void onViewClick(View view) {
        // The base class's click handling runs before the row-specific branch.
        super.onClick(view);
        switch (view.getId()) {
            // The password, nickname and level rows act only after checkLoginOrRedirect returns
            // true. Password and nickname both open FeedbackActivity and differ only in the
            // edit_flag extra, 3 or 2.
            case R.id.ll_pwd:
                if (AppHelper.checkLoginOrRedirect(context)) {
                    Intent intent = new Intent(this, FeedbackActivity.class);
                    intent.putExtra("edit_flag", 3);
                    startActivity(intent);
                }
                break;

            case R.id.ll_nickname:
                if (AppHelper.checkLoginOrRedirect(context)) {
                    Intent intent = new Intent(this, FeedbackActivity.class);
                    intent.putExtra("edit_flag", 2);
                    startActivity(intent);
                }
                break;
            case R.id.ll_lv:
                if (AppHelper.checkLoginOrRedirect(context)) {
                    Intent intent = new Intent(context, MyLevelActivity.class);
                    startActivity(intent);
                }
                break;

            // A new picker is built on each tap and given the two labels of avatarSourceItems
            // before it is shown.
            case R.id.ll_avatar:
                pickerDialog = new AvatarSourceDialogListener(this, this);
                pickerDialog.onDateSelected(avatarSourceItems);
                pickerDialog.show();
                break;
            case R.id.ll_weixin:
                // The OAuth result goes to authListener. For the SDK to receive the platform's
                // reply, onActivityResult must keep forwarding results to UMShareAPI.
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.ll_weibo:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.ll_qq:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                break;
        }
    }

    final void openGallery() {

        // The chosen image's URI comes back to onActivityResult with request code 1.
        Intent intent = new Intent();
        intent.setType("image/*");  // 默认选择图片
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    final void openCamera() {

        // Without mounted external storage the camera is not launched and only a toast appears.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "icon");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Inserting an empty image row first gives the camera a target, so the full-size JPEG
            // is written there rather than only a thumbnail being returned.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else
            Toast.makeText(this, R.string.sd_unavailable, Toast.LENGTH_LONG).show();
    }

    /*
             * 保存用户头像
             */
    final void saveAvatar() {
        // With no network a toast replaces the request; otherwise the stored access token and
        // avatarUrl are posted and ProfileUpdateCallback handles the reply.
        if (!ListUtil.isNetworkAvailable((Context) this)) {
            showToastReturnNull(getResources().getString(R.string.no_net_connet));
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
        params.put("avatar", avatarUrl);
        FeedRequest.fetchFeedWithContext(BaseFeed.class, context, FeedRequest.buildUrl("api/v1/user/setting"), params, new ProfileUpdateCallback(this));
    }

    /**
     * 绑定第三方账号
     */
    void bindThirdParty(String type, String id) {
        // The network check comes before the id check, so an empty id with no network still shows
        // the toast, while with a network an empty id returns silently.
        if (!ListUtil.isNetworkAvailable((Context) this)) {
            showToastReturnNull(getResources().getString(R.string.no_net_connet));
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
        params.put("thirdid", id);
        params.put("type", type);
        FeedRequest.fetchFeedWithContext(BaseFeed.class, context, FeedRequest.buildUrl("api/v1/user/third/bind"), params, new BindResultCallback(this));
    }

    /**
     * Unlike saveAvatar and bindThirdParty, this request is sent without a network check; the
     * reply is parsed as MineLevelFeed and passed to BindStatusCallback.
     */
    final void loadUserLevel() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
        FeedRequest.fetchFeedWithContext(MineLevelFeed.class, context, FeedRequest.buildUrl("api/new/score/userinfo"), params, new BindStatusCallback(this));
    }

    /**
     * Compresses avatarBitmap through ListUtil.bitmapToBytes with argument 2 and uploads the bytes
     * asynchronously. The loading dialog is shown first and UploadResultListener receives the
     * result; nothing happens when no bitmap was decoded.
     */
    private void initTitleViews() {
        if (avatarBitmap != null) {
            showLoadingDialog();
            ImageUploader.getInstance(context).uploadBytesAsync(ListUtil.bitmapToBytes(avatarBitmap, 2), new UploadResultListener(this));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Level and nickname are read from UserPrefs again on every resume, not only once in
        // initView.
        tv_lv.setText("LV" + UserPrefs.getInt(context, "my_level", 0));
        tv_nickname.setText(UserPrefs.getString(context, "user_name", ""));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    public static final int REQUEST_CODE_FIRST = 18;
    public static final int REQUEST_CODE_SECOND = 19;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including this screen's own request codes, is forwarded to the UMeng SDK
        // first so pending OAuth flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves avatarBitmap unchanged and uploads nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) { // picking from gallery
                Uri uri = data.getData();
                ContentResolver resolver = getContentResolver();
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass reads only the image size into options; decodeStream returns
                    // null here, so avatarBitmap is briefly null.
                    options.inJustDecodeBounds = true;
                    InputStream boundsStream = resolver.openInputStream(uri);
                    avatarBitmap = BitmapFactory.decodeStream(boundsStream, null, options);
                    BitmapUtil.closeQuietly(boundsStream);
                    options.inJustDecodeBounds = false;
                    // The sample size aims at a height near 300 px. A 1200 px image gives 4, and a
                    // 450 px image gives 1 (1.5 truncated). Anything under 300 px gives 0, which
                    // is raised to 1.
                    int i = (int) (options.outHeight / 300.0F);
                    if (i <= 0)
                        i = 1;
                    options.inSampleSize = i;
                    // The first stream was consumed by the size pass, so a fresh one is opened for
                    // the real decode.
                    InputStream imageStream = resolver.openInputStream(uri);
                    avatarBitmap = BitmapFactory.decodeStream(imageStream, null, options);
                    BitmapUtil.closeQuietly(imageStream);
                } catch (FileNotFoundException e) {
                    // do nothing
                }
                // Runs even after a FileNotFoundException; it uploads only if avatarBitmap is
                // non-null.
                initTitleViews();
            } else if (requestCode == 2) {// 相机启动
                try {
                    // 先只读取尺寸，再按高度缩小采样
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    InputStream boundsStream = getContentResolver().openInputStream(photoUri);
                    avatarBitmap = BitmapFactory.decodeStream(boundsStream, null, options);
                    BitmapUtil.closeQuietly(boundsStream);
                    options.inJustDecodeBounds = false;
                    int i = (int) (options.outHeight / 300.0F);
                    if (i <= 0)
                        i = 1;
                    options.inSampleSize = i;

                    InputStream imageStream = getContentResolver().openInputStream(photoUri);
                    avatarBitmap = BitmapFactory.decodeStream(imageStream, null, options);
                    BitmapUtil.closeQuietly(imageStream);
                    // Only the camera branch corrects orientation: the EXIF rotation is read from
                    // the file path behind photoUri and applied to the decoded bitmap.
                    int degree = BitmapUtil.readExifRotation(ListUtil.getRealPathFromUri(context, photoUri));
                    avatarBitmap = BitmapUtil.rotateBitmap(degree, avatarBitmap);
                } catch (Exception e) {
                }
                initTitleViews();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Asks FeedRequest to cancel requests started with this activity once the activity is no
        // longer visible.
        FeedRequest.cancelRequests(this, this);
    }

    /**
     * usesEventBus returns false, so no events are expected here.
     */
    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return null;
    }

    @Override
    protected boolean needsToolbar() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

}
