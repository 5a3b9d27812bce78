// Stand-in for the Umeng share SDK's com.umeng.socialize.media.WBShareCallBackActivity (not served by
// any registry).
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen Weibo returns to after a share. Without the Weibo app there is no reply to hand on,
 * so it closes at once.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
