/*
 * Base activity that owns one LoadingDialog, created in onCreate, and wraps showing, titling and
 * dismissing it; each helper assumes onCreate has already run.
 */
package com.alvolix.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alvolix.widget.LoadingDialog;

public class OldBaseActivity extends Activity {

	private LoadingDialog progressDialog;
	private OldBaseActivity self;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;

		progressDialog = new LoadingDialog(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}



	/**
	 * Setting a title also shows the dialog.
	 */
	public void setDialogTitleRes(int resId) {
		progressDialog.setTitle(resId);
		showLoading();
	}

	public void setDialogTitleText(CharSequence str) {
		progressDialog.setTitle(str);
		showLoading();
	}

	public void showLoading() {
		progressDialog.show();
	}

	/**
	 * Does nothing while the dialog is already showing, so the new text is applied only on a later
	 * call after the dialog has been hidden.
	 */
	public void showMessage(String msg) {
		if (progressDialog.isShowing()) {
			return;
		}
		progressDialog.setDateTitle(msg);
		progressDialog.show();
	}

	/**
	 * Dismisses only while the activity is not finishing.
	 */
	public void hideLoading() {
		if (self instanceof Activity) {
			if (self != null && !self.isFinishing() && progressDialog != null)
				progressDialog.dismiss();
		}
	}

}
