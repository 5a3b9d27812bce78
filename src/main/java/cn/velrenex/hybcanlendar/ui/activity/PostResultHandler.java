/*
 * Main-thread handler for the messages the image upload sends back to the post editor. Only what
 * == 6 is handled. It dismisses and re-initialises the progress dialog, then splits the message
 * text on commas. It loads a scaled bitmap from the first two fields and inserts it as an image
 * span in the content field.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import main.java.cn.velrenex.hybcanlendar.util.MarkdownImageHelper;

class PostResultHandler implements Handler.Callback {

    final NewAddNewArticalActivity activity;

    PostResultHandler(NewAddNewArticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 6:
                activity.progressDialog.dismiss();
                activity.progressDialog.initWindow();
                String text = (String) msg.obj;
                // For "a,b", field 0 is a and field 1 is b. An empty text, or one with no comma,
                // inserts nothing.
                if(!TextUtils.isEmpty(text) && text.contains(",")){
                    Bitmap mBt = MarkdownImageHelper.getInstance().loadScaledBitmap(activity.context, text.split(",")[0], text.split(",")[1]);
                    MarkdownImageHelper.getInstance().insertImageSpan(activity.context, text.split(",")[0],
                            text.split(",")[1], activity.et_content, mBt);
                }
                break;
        }
        // Returns true for every message, including unhandled what values, marking each as
        // consumed.
        return true;
    }
}
