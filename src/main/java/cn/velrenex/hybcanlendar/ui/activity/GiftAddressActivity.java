/*
 * Collects a shipping address for a gift exchange and sends it with the gift id to the server.
 * initForm reads the gift id and required score from the intent extras and prefills four inputs
 * from the "address" SharedPreferences. It then hands the confirm button to
 * GiftAddressSaveListener, which receives this activity. The package-private members
 * (showAddressDialog, loadUserInfo, submitExchange and the user* fields) are left for that
 * listener, the confirm dialog and the request callbacks to drive. submitExchange sends the user*
 * fields rather than the live input text, so those fields must be assigned before it runs.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.MineLevelFeed;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.view.CounselDialog;

public class GiftAddressActivity extends BaseTitleActivity {
	/**
	 * Inputs bound in initForm; each is prefilled from its own key in the "address" preferences.
	 */
	EditText personInput;
	EditText phoneInput;
	EditText addressInput;
	EditText remarkInput;
	CounselDialog dialog;
	
	/**
	 * Sent as user_name, user_phone, user_addr and user_remark by submitExchange; this class only
	 * reads them, so they stay null until assigned elsewhere in the package.
	 */
	String userName;
	String userPhone;
	String userAddress;
	String userRemark;
	/**
	 * Taken from the "daily_id" extra and sent as "id"; stays null when the activity starts
	 * without extras.
	 */
	private String dailyId;
	String needScore;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_gift_address;
	}

	@Override
	protected void initView() {
		setTitleText("收货地址");
		initForm();
	}
	private void initForm(){
		// getExtras() returns null when no extras were passed, so both fields keep their null
		// defaults in that case.
		if(getIntent().getExtras() != null){
			dailyId = getIntent().getExtras().getString("daily_id");
			needScore = getIntent().getExtras().getString("need_sco");
		}
		
		
		// A missing key yields "", so a form never saved before opens blank.
		SharedPreferences sp = getSharedPreferences("address", MODE_PRIVATE);
		personInput = (EditText)findViewById(R.id.person);
		phoneInput = (EditText)findViewById(R.id.phone);
		addressInput = (EditText)findViewById(R.id.address_detail);
		remarkInput = (EditText)findViewById(R.id.beizhu_liuyan);
		personInput.setText(sp.getString("person_text", ""));
		phoneInput.setText(sp.getString("phone_text", ""));
		addressInput.setText(sp.getString("address_detail_text", ""));
		remarkInput.setText(sp.getString("beizhu_liuyan_text", ""));
		
		findViewById(R.id.ok_duihua).setOnClickListener(new GiftAddressSaveListener(this));
	}
	
	/**
	 * Builds a new confirm dialog on each call and replaces the previous one in the dialog field.
	 */
	void showAddressDialog(String levelIcon,String levelName){
		dialog = new GiftAddressConfirmDialog(this, this, levelIcon, levelName);
		dialog.show();
	}

	@Override
	protected void readExtras(Bundle extras) {

	}

	@Override
	protected void onHaoEvent(HaoEvent event) {

	}

	@Override
	protected boolean usesEventBus() {
		return false;
	}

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
	protected boolean isTranslucent() {
		return false;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
	    // Both requests in this class pass this activity to FeedRequest, and this call is made
	    // with the same activity once it stops.
	    FeedRequest.cancelRequests(this,this);
	}
	@Override
	public void onResume() {
		super.onResume();
		// The Umeng session call is paired with the one in onPause.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	final void loadUserInfo(){
		HashMap<String, String> params = new HashMap();
		params.put("accesstoken", UserPrefs.getString(this, "user_accesstoken", ""));
		
		FeedRequest.fetchFeed(MineLevelFeed.class, this,FeedRequest.buildUrl("api/new/score/userinfo"),params,new GiftExchangeCallback(this));
	}

	final void submitExchange(){
		// The loading dialog is shown before the request is issued.
		showLoadingDialog();
		HashMap<String, String> params = new HashMap();
		params.put("accesstoken", UserPrefs.getString(this, "user_accesstoken", ""));
		// dailyId is null when no extras were supplied.
		params.put("id", dailyId);
		params.put("user_name", userName);
		params.put("user_phone", userPhone);
		params.put("user_addr", userAddress);
		params.put("user_remark", userRemark);
		FeedRequest.fetchFeed(BaseFeed.class,this,FeedRequest.buildUrl("api/new/gift/exchange"),params,new GiftAddressSubmitCallback(this));
	}
	
}
