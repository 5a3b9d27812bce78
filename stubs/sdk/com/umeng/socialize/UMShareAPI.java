// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareAPI (not served by any registry).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Entry point of the share service. The real one passes a platform app's reply, arriving through
 * the activity result, on to the waiting listener; this stand-in starts no platform app (see
 * ShareAction), so there is never a reply to pass on.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
