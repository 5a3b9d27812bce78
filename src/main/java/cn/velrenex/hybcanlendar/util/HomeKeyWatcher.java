/*
 * Forwards Home and Recent Apps presses to an OnHomeKeyListener by listening for the
 * close-system-dialogs broadcast. Call order matters: setListener creates the receiver, register
 * attaches it to the stored context, and unregister detaches it. register and unregister do
 * nothing until setListener has run.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alvolix.util.DebugLog;
import com.alvolix.util.TodayPrefs;

/**
 * 监听Home键按下事件监听器
 */
public class HomeKeyWatcher {
	static final String LOG_TAG = "hg";
	private Context context;
	private IntentFilter filter;
	private OnHomeKeyListener listener;
	private SystemDialogReceiver receiver;

	public HomeKeyWatcher(Context context) {
		this.context = context;
		filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}

	/**
	 * 设置监听
	 */
	public void setListener(OnHomeKeyListener listener) {
		this.listener = listener;
		// Each call builds a new receiver, so set the listener before register. Replacing it
		// afterwards leaves register and unregister acting on the new receiver only.
		receiver = new SystemDialogReceiver();
	}

	/**
	 * 开始监听，注册广播
	 */
	public void register() {
		if (receiver != null) {
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * 停止监听，注销广播
	 */
	public void unregister() {
		if (receiver != null) {
			// Android throws IllegalArgumentException for a receiver that was never registered, so
			// pair each call with a prior register.
			context.unregisterReceiver(receiver);
		}
	}

	class SystemDialogReceiver extends BroadcastReceiver {
		final String SYSTEM_DIALOG_REASON_KEY = "reason";
		final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
		final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
		final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
				if (reason != null) {
					DebugLog.error(LOG_TAG, "action:" + action + ",reason:" + reason);
					if (listener != null) {
						// Presses are forwarded only when this preference is false. The call
						// passes true as its default, so with no stored value nothing reaches the
						// listener.
						if (!TodayPrefs.getBoolean(context,"USER_CREDITS_DURATION_IS_OPEN_CLOCK", true)) {
							// Only the homekey and recentapps reasons are forwarded. globalactions
							// and any other reason are logged and ignored.
							if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
								listener.onHomeKeyPressed();
							} else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
								listener.onRecentAppsPressed();
							}
						}
						
					}
				}
			}
		}
	}

	public interface OnHomeKeyListener {
		public void onHomeKeyPressed();

		public void onRecentAppsPressed();
	}

	private boolean isAppInForeground(Context context) {
		String packageName = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningTasks(1).get(0).topActivity.getPackageName();
		return packageName != null && packageName.equals("cn.velrenex");
	}
}
