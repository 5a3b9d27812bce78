/*
 * Abstract bottom dialog offering share targets plus a save (collection) entry. A subclass
 * supplies the ShareAction through createShareAction. The platform buttons pass type 0, then set
 * their Umeng SHARE_MEDIA platform and call share(). The save entry passes SHARE_SAVE_TYPE and
 * first requires login. Views exist only after onCreate, so initWindow needs it to have run.
 * setSaveState may be called before, since the stored state is applied when the views are built.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.widget.BaseDialog2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

public abstract class ShareDialog extends BaseDialog2 implements
		View.OnClickListener {

	/** 收藏的旗号 **/
	public static final int SHARE_SAVE_TYPE = 6;

	/**
	 * qq分享布局
	 **/
	private LinearLayout qqButton;
	/**
	 * 微信布局
	 **/
	private LinearLayout weixinButton;
	/**
	 * 微信朋友圈布局
	 **/
	private LinearLayout weixinFriendsButton;
	/**
	 * 新浪微博布局
	 **/
	private LinearLayout weiboButton;
	/**
	 * qqzone 分享布局
	 **/
	private LinearLayout qqZoneButton;
	/**
	 * 分享到收藏布局
	 **/
	private LinearLayout saveButton;

	/**
	 * 收藏布局
	 **/
	private LinearLayout collectionButton;

	/**
	 * 分享收藏布局分割线试图
	 **/
	private View dividerLine;

	/**
	 * 分享到收藏icon
	 **/
	private ImageView saveIcon;

	/**
	 * 分享到取消按钮
	 **/
	private TextView cancelText;

	/**
	 * 是否已经收藏
	 **/
	private int saveState = 0;

	/**
	 * It is cast to Activity in initViews to read the screen width, so it must be an Activity.
	 */
	private Context context;



	protected ShareDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_dialog_layout);
		initViews();
	}

	/**
	 * 初始化views
	 */
	private void initViews() {
		collectionButton = (LinearLayout) findViewById(R.id.ll_collection);
		saveButton = (LinearLayout) findViewById(R.id.share_save_btn_layout);
		dividerLine = findViewById(R.id.line_view);
		saveButton.setOnClickListener(this);
		qqButton = (LinearLayout) findViewById(R.id.share_qq_btn_layout);
		weixinButton = (LinearLayout) findViewById(R.id.share_weixin_btn_layout);
		weixinFriendsButton = (LinearLayout) findViewById(R.id.share_weixinfri_btn_layout);
		weiboButton = (LinearLayout) findViewById(R.id.share_weibo_btn_layout);
		qqZoneButton = (LinearLayout) findViewById(R.id.share_qqzone_btn_layout);
		qqButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		weixinFriendsButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		qqZoneButton.setOnClickListener(this);
		saveIcon = (ImageView) findViewById(R.id.share_save_btn_imageview);
		// This applies a saveState stored by setSaveState before the views existed.
		if (saveState == 0) {
			saveIcon.setSelected(false);
		} else {
			saveIcon.setSelected(true);
		}
		cancelText = (TextView) findViewById(R.id.share_cancle_text);
		cancelText.setOnClickListener(this);
		final Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.sharedialogstyle);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The width is set to the screen width. setFixedSize can override it later.
		lp.width = ListUtil.getScreenWidth((Activity) context);
		getWindow().setAttributes(lp);

	}

	/**
	 * 隐藏收藏布局
	 */
	public void initWindow() {
		// It dereferences the views directly, so calling it before onCreate throws.
		collectionButton.setVisibility(View.GONE);
		dividerLine.setVisibility(View.GONE);
	}

	/**
	 * 外部设置是否已经收藏当前分享
	 * 
	 * @param saveState
	 */
	public void setSaveState(int saveState) {
		this.saveState = saveState;
		// Before onCreate only the value is stored, and initViews applies it.
		if (saveIcon != null) {
			if (saveState == 0) {
				saveIcon.setSelected(false);
			} else {
				saveIcon.setSelected(true);
			}
		}
	}

	/**
	 * 设置固定的宽高
	 * 
	 * @param width
	 * @param height
	 */
	public void setFixedSize(int width, int height) {

		// Both the width and the height replace whatever initViews set.
		final WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = width;
		lp.height = height;
		getWindow().setAttributes(lp);

	}

	@Override
	public void onClick(View v) {
		ShareAction shareAction = null;
		switch (v.getId()) {
		case R.id.share_qq_btn_layout:
			shareAction = createShareAction(0).setPlatform(
					SHARE_MEDIA.QQ);
			shareAction.share();
			break;
		case R.id.share_weixin_btn_layout:
			shareAction = createShareAction(0).setPlatform(
					SHARE_MEDIA.WEIXIN);
			shareAction.share();
			break;
		case R.id.share_weixinfri_btn_layout:
			shareAction = createShareAction(0).setPlatform(
					SHARE_MEDIA.WEIXIN_CIRCLE);
			shareAction.share();
			break;
		case R.id.share_weibo_btn_layout:
			shareAction = createShareAction(0)
					.setPlatform(SHARE_MEDIA.SINA);
			shareAction.share();
			break;
		case R.id.share_qqzone_btn_layout:
			shareAction = createShareAction(0).setPlatform(
					SHARE_MEDIA.QZONE);
			shareAction.share();
			break;
		case R.id.share_save_btn_layout:
			// If login is not confirmed, the method returns before dismiss(), so the dialog stays
			// open.
			if (!AppHelper.checkLoginOrRedirect(context)) {
				return;
			}
			// For the save type, the action is created but share() is not called here.
			shareAction = createShareAction(SHARE_SAVE_TYPE);
			break;
		default:
			break;
		}
		// Every handled click except a failed login check ends by dismissing the dialog; the
		// cancel text has no case of its own and reaches this through default.
		dismiss();
	}

	/**
	 * 分享实例化
	 * 
	 * @param type
	 *            分享类型或保存到收藏
	 */
	public abstract ShareAction createShareAction(int type);
}
