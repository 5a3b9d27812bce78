/*
 * Click handler for the help button that opens its address in a new BaseH5Activity without the
 * user-id flag.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.content.Intent;
import android.view.View;

class OpenQuestionListener implements View.OnClickListener {
    private final BaseWebActivity activity;
    private final String url;

    OpenQuestionListener(BaseWebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, BaseH5Activity.class);
        intent.putExtra(BaseH5Activity.EXTRA_URL, url);
        // It starts the screen through the activity's context field, as goNextPage in
        // JsMessageHandler does.
        activity.context.startActivity(intent);
    }
}
