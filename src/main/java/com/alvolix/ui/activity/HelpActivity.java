/*
 * Shows a help page in a WebView with JavaScript enabled and network images allowed. The address
 * arrives through handleIntentExtras under LOAD_URL and is loaded in initTitleViews only when it
 * is non-empty, so the extras must be handled first. Tapping the refresh layout sets shouldLoad
 * and reloads the page, the left button closes the screen, and onDestroy pauses and then destroys
 * the WebView.
 */
package com.alvolix.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alvolix.R;
import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseTitleActivity;

public class HelpActivity extends BaseTitleActivity {
	public static String LOAD_URL = "load_url";
	WebView webView;
	LinearLayout noNetLayout;
	private LinearLayout refreshLayout;
	private String url;
	/**
	 * Package-visible flag, set back to true before each manual reload.
	 */
	boolean shouldLoad = true;

	@Override
	protected int getLayoutId() {
		return R.layout.help_layout;
	}

	@Override
	protected void initView() {
		initTitleViews();
	}

	private void initTitleViews() {
		setTitle("帮助");

		noNetLayout = (LinearLayout) findViewById(R.id.nonet_layout);
		// The no-network layout starts hidden.
		noNetLayout.setVisibility(View.GONE);
		refreshLayout = (LinearLayout) findViewById(R.id.net_refreash);
		refreshLayout.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.help_content);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		// Page events go to HelpWebViewClient, which is given this activity.
		webView.setWebViewClient(new HelpWebViewClient(this));
		if (!TextUtils.isEmpty(url))
			webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.left_btn) {
			finish();
		} else if (id == R.id.net_refreash) {
			shouldLoad = true;
			webView.reload();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.onPause();
		webView.destroy();
	}

	@Override
	protected boolean isLandscape() {
		return false;
	}

	@Override
	protected boolean isKeepScreenOn() {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected boolean isEventBusEnabled() {
		return false;
	}

	@Override
	protected void handleEvent(HaoEvent event) {
	}

	@Override
	protected void handleIntentExtras(Bundle data) {
		url = data.getString(HelpActivity.LOAD_URL);
	}

	@Override
	protected View getContentView() {
		return null;
	}

	@Override
	protected boolean isStatusBarTinted() {
		return false;
	}

}
