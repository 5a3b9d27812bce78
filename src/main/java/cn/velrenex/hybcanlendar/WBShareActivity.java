/*
 * Weibo share callback activity; all of its behaviour is inherited from UMeng's
 * WBShareCallBackActivity.
 */
package main.java.cn.velrenex.hybcanlendar;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
