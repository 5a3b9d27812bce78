// Stand-in for the Umeng share SDK's com.umeng.socialize.Config (not served by any registry).
package com.umeng.socialize;

import android.app.Dialog;

/**
 * Share settings. The real service shows dialog while a share is being prepared; this stand-in
 * shares at once (see ShareAction) and only keeps the setting.
 */
public class Config {

    public static Dialog dialog;
}
