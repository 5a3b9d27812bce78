/*
 * Click handler that opens a fixed address in a new BaseH5Activity and passes along whether that
 * screen should append the user id.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.content.Intent;
import android.view.View;

class OpenH5ClickListener implements View.OnClickListener {
    private final BaseWebActivity activity;
    private final String url;
    private final boolean addUid;

    /**
     * url may be null. The flag travels under EXTRA_ADD_UID, which readExtras in the new screen
     * reads.
     */
    OpenH5ClickListener(BaseWebActivity activity, String url, boolean addUid) {
        this.activity = activity;
        this.url = url;
        this.addUid = addUid;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, BaseH5Activity.class);
        intent.putExtra(BaseH5Activity.EXTRA_URL, url);
        intent.putExtra(BaseH5Activity.EXTRA_ADD_UID, addUid);
        activity.startActivity(intent);
    }
}
