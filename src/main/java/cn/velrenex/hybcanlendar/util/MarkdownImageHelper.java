/*
 * Works with Markdown image tokens of the form ![text](url) inside editable text. Images are shown
 * by covering a token with an ImageSpan that holds a scaled bitmap. insertImageSpan adds a new
 * token at the cursor, applyLocalImageSpans renders tokens whose bracket text names a cached local
 * image, and applyRemoteImageSpans renders tokens by their URL. The rendering methods cast their
 * context to Activity to read screen size, so they need an Activity.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Markdown 图片的插入、渲染与链接提取工具
 */
public class MarkdownImageHelper {
    private static MarkdownImageHelper instance;

    public static MarkdownImageHelper getInstance() {
        if (instance == null) instance = new MarkdownImageHelper();
        return instance;
    }

    public Bitmap loadScaledBitmap(Context activity, String thumbnailPath, String url) {
        // Both strings must be non-empty; otherwise null is returned before decoding.
        if (TextUtils.isEmpty(thumbnailPath) || TextUtils.isEmpty(url)) {
            return null;
        }
        final Bitmap mThumbnail = BitmapUtil.decodeRotatedBitmap(thumbnailPath, 720);
        Bitmap scaledThumbnail = null;

        if (mThumbnail != null) {
            int newWidth = mThumbnail.getWidth();
            int newHeight = mThumbnail.getHeight();

            // Width is capped at a third of the screen, then height at four fifths, each keeping
            // the aspect ratio. For example, a 720×1280 image on a 1080×1920 screen: width 720 >
            // 360 becomes 360, and height 360 × 1280 / 720 = 640, under 1920 / 5 × 4 = 1536,
            // giving 360×640.
            if (newWidth > ListUtil.getScreenWidth((Activity) activity) / 3) {
                newWidth = ListUtil.getScreenWidth((Activity) activity) / 3;
                newHeight = newWidth * mThumbnail.getHeight() / mThumbnail.getWidth();
            }

            if (newHeight > ListUtil.getScreenHeight((Activity) activity) / 5 * 4) {
                newHeight = ListUtil.getScreenHeight((Activity) activity) / 5 * 4;
                newWidth = newHeight * mThumbnail.getWidth() / mThumbnail.getHeight();
            }

            scaledThumbnail = Bitmap.createScaledBitmap(mThumbnail,
                    newWidth, newHeight, true);
        }
        return scaledThumbnail;
    }

    public void insertImageSpan(Context context, String filePath, String url, EditText etContent, Bitmap scaledThumbnail) {
        ImageSpan imageSpan = new ImageSpan(context, scaledThumbnail);
        SpannableString spannableString = new SpannableString("\n![" + filePath + "](" + url + ")\n");
        // The span starts at 1 and ends one past the token, covering the token but not the newline
        // on each side. For filePath a and url u the text has 9 chars, and the span covers
        // positions 1 to 8.
        spannableString.setSpan(imageSpan, 1, ("![" + filePath + "](" + url + ")").length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index = etContent.getSelectionStart();
        etContent.getText().insert(index, spannableString);
    }

    //加载缓存中的图片
    public SpannableString applyLocalImageSpans(Context activity, String content) {
        SpannableString spannableString = new SpannableString(content);
        // Group 1 is the bracket text, used as the cache key. .*? does not cross line breaks, so a
        // token split over lines is not matched.
        Pattern pattern = Pattern.compile("!\\[(.*?)\\]\\(.*?\\)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            Bitmap scaledThumbnail = ListUtil.loadCachedBitmap(matcher.group(1));
            if (scaledThumbnail == null) {
                // String.replace removes every copy of the missing token, then the method restarts
                // on the shorter text and drops spans already set. The returned text can therefore
                // differ from the input.
                content = content.replace(matcher.group(0), "");
                return applyLocalImageSpans(activity, content);
            }

            int newWidth = scaledThumbnail.getWidth();
            int newHeight = scaledThumbnail.getHeight();

            if (newWidth > ListUtil.getScreenWidth((Activity) activity) / 3) {
                newWidth = ListUtil.getScreenWidth((Activity) activity) / 3;
                newHeight = scaledThumbnail.getHeight() * newWidth / scaledThumbnail.getWidth();
            }

            // Same width cap as loadScaledBitmap, but height is capped at nine tenths of the
            // screen. For example, 900×600 on a 1080-wide screen becomes 360 wide and 600 × 360 /
            // 900 = 240 high.
            if (newHeight > ListUtil.getScreenHeight((Activity) activity) / 10 * 9) {
                newHeight = ListUtil.getScreenHeight((Activity) activity) / 10 * 9;
                newWidth = scaledThumbnail.getWidth() * newHeight / scaledThumbnail.getHeight();
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(scaledThumbnail, newWidth, newHeight, true);
            ImageSpan imageSpan = new ImageSpan(activity, scaledBitmap);
            spannableString.setSpan(imageSpan,
                    matcher.start(),
                    (matcher.start() + matcher.group(0).length()),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public SpannableString applyRemoteImageSpans(Context activity, SpannableString spannableString) {

        Pattern pattern = Pattern.compile("!\\[.*?\\]\\((.*?)\\)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            String remoteUrl = matcher.group(1);

            Bitmap scaledThumbnail = ListUtil.loadBitmapFromUrl(remoteUrl);

            if (scaledThumbnail != null) {
                // Height is a tenth of the screen width, and width follows the aspect ratio: on a
                // 1080-wide screen an 800×400 image becomes 216×108. Tokens whose bitmap is null
                // stay as plain text, and spans go onto the passed object itself.
                int height = ListUtil.getScreenWidth((Activity) activity) / 10;
                int width = scaledThumbnail.getWidth() * height / scaledThumbnail.getHeight();

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(scaledThumbnail, width, height, true);
                ImageSpan imageSpan = new ImageSpan(activity, scaledBitmap);
                spannableString.setSpan(imageSpan,
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableString;
    }


    public boolean hasImages(String pContent) {
        Pattern pattern = Pattern.compile("!\\[.*?\\]\\((.*?)\\)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(pContent);
        return matcher.find();
    }

    public int countImages(String pMarkdownString) {
        Pattern pattern = Pattern.compile("!\\[.*?\\]\\(.*?\\)");
        Matcher matcher = pattern.matcher(pMarkdownString);

        int imageCount = 0;
        while (matcher.find()) {
            // Matches do not overlap, so "![a](x) ![b](y)" counts 2.
            imageCount += 1;
        }
        return imageCount;
    }

    public String extractImageUrls(String pContent) {

        String imgUrls = "";
        Pattern pattern = Pattern.compile("!\\[.*?\\]\\((.*?)\\)");

        Matcher matcher = pattern.matcher(pContent);

        int count = 0;
        while (matcher.find()) {
            // URLs are joined with commas in document order, so the example above gives x,y. With
            // no tokens the result is empty.
            if (count == 0) {
                imgUrls = matcher.group(1);
            } else {
                imgUrls = imgUrls + "," + matcher.group(1);
            }
            count += 1;
        }
        return imgUrls;
    }

}
