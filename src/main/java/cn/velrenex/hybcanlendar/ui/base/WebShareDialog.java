/*
 * Share dialog that builds an Umeng ShareAction from the title, content, image and page address
 * captured when the share button was set up. Each call to createShareAction derives the target URL
 * and image afresh from these stored values.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.view.ShareDialog;

class WebShareDialog extends ShareDialog {
    private final BaseWebActivity activity;
    private final String baseUrl;
    private final String imageUrl;
    private final String title;
    private final String content;

    WebShareDialog(BaseWebActivity activity,  Context context, String url, String imgUrl, String title, String content) {
        super(context);
        this.activity = activity;
        this.baseUrl = url;
        this.imageUrl = imgUrl;
        this.title = title;
        this.content = content;
    }

    @Override
    public ShareAction createShareAction(int mShareType) {
        //处理URL
        String targetUrl = baseUrl;
        // Text from the first occurrence of uuid onward is dropped before the markers are added.
        if (targetUrl.contains("uuid")) {
            targetUrl = targetUrl.split("uuid")[0];
        }
        // Each marker is appended only when missing. Example: page?a=1 becomes
        // page?a=1&showbar=1&fromapp=1, and page becomes page?showbar=1&fromapp=1.
        if (targetUrl.contains("?")) {
            if (!targetUrl.contains("showbar=1"))
                targetUrl = targetUrl + "&showbar=1";
            if (!targetUrl.contains("fromapp=1"))
                targetUrl = targetUrl + "&fromapp=1";
        } else {
            targetUrl = targetUrl + "?showbar=1&fromapp=1";
        }
        //设置图片
        UMImage image;
        // Constants.ARTICLE_HEADER_TAG is appended to the image address unless the address already
        // contains it, so the tag is not added twice.
        if (imageUrl
                .contains(Constants.ARTICLE_HEADER_TAG))
            image = new UMImage(activity.context, imageUrl);
        else
            image = new UMImage(activity.context, imageUrl + Constants.ARTICLE_HEADER_TAG);
        //开始分享
        ShareAction shareAction = new ShareAction((Activity) activity.context);
        // activity.context is cast to Activity above, so it must be an Activity or the cast fails.
        shareAction.withTitle(title).withText(content).withTargetUrl(targetUrl).withMedia(image);
        return shareAction;
    }
}
