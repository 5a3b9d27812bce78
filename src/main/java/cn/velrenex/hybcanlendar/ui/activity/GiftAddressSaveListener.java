/*
 * Validates the recipient form on the gift address screen, copies the trimmed values onto the
 * activity, saves them to the "address" shared preferences and then reloads the user info.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.alvolix.util.ToastUtil;

class GiftAddressSaveListener implements View.OnClickListener {
	final GiftAddressActivity activity;
	GiftAddressSaveListener(GiftAddressActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Checks run in order and stop at the first failure, so one toast at most appears:
		// recipient, then phone, then address. The remark is optional.
		if ("".equals(activity.personInput.getText().toString().trim())) {
		    ToastUtil.showShortToast(activity,"收货人不能为空");
		} else if("".equals(activity.phoneInput.getText().toString().trim()) || activity.phoneInput.getText().toString().trim().length()!=11){
		    ToastUtil.showShortToast(activity,"手机号为空或手机号格式不正确");
		}else if("".equals(activity.addressInput.getText().toString().trim())){
		    ToastUtil.showShortToast(activity,"详细地址不能为空");
		}else{
		    activity.userName = activity.personInput.getText().toString().trim();
		    activity.userPhone = activity.phoneInput.getText().toString().trim();
		    activity.userAddress = activity.addressInput.getText().toString().trim();
		    activity.userRemark = activity.remarkInput.getText().toString().trim();
		    SharedPreferences preferences = activity.getSharedPreferences("address", Activity.MODE_PRIVATE);
		    SharedPreferences.Editor editor = preferences.edit();
		    editor.putString("person_text", activity.personInput.getText().toString().trim());
		    editor.putString("phone_text", activity.phoneInput.getText().toString().trim());
		    editor.putString("address_detail_text", activity.addressInput.getText().toString().trim());
		    editor.putString("beizhu_liuyan_text", activity.remarkInput.getText().toString().trim());
		    // commit writes synchronously, so the values are stored before loadUserInfo is called.
		    editor.commit();
		    activity.loadUserInfo();
		}
	}
}
