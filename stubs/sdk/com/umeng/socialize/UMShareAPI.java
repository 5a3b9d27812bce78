// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareAPI (not served by any registry).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the share and sign-in service. A sign-in (doOauthVerify) hands over to the
 * platform's app with an activity request; that app's reply, arriving through the activity
 * result, is passed on to the waiting listener: its extras are the account fields (such as
 * "openid" or "uid"). This stand-in makes up no account: with no platform app to answer, only
 * a reply given to the activity reaches the listener, and a reply without an account cancels.
 */
public class UMShareAPI {

    /** The action of the request that asks a platform's app to sign in. */
    public static final String ACTION_AUTH = "com.umeng.socialize.AUTH";
    /** The request code of a sign-in. */
    public static final int REQUEST_AUTH = 0x5ca1;

    private static UMShareAPI instance;

    private UMAuthListener authListener;
    private SHARE_MEDIA authPlatform;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authListener = listener;
        authPlatform = platform;
        Intent intent = new Intent(ACTION_AUTH);
        intent.putExtra("platform", platform.name());
        activity.startActivityForResult(intent, REQUEST_AUTH);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_AUTH || authListener == null) {
            return;
        }
        UMAuthListener listener = authListener;
        authListener = null;
        Bundle account = data == null ? null : data.getExtras();
        if (resultCode != Activity.RESULT_OK || account == null || account.isEmpty()) {
            listener.onCancel(authPlatform, 0);
            return;
        }
        Map<String, String> fields = new HashMap<String, String>();
        for (String key : account.keySet()) {
            fields.put(key, String.valueOf(account.get(key)));
        }
        listener.onComplete(authPlatform, 0, fields);
    }
}
