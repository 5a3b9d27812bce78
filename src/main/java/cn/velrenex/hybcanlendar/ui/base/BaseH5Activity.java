/*
 * Gives a web page a Java bridge. Each JsBridge method that page script calls packs its arguments
 * into a new BaseH5Bean whose tag names the call, then posts it to jsHandler as a message. Every
 * message carries the same what value, so the receiving JsMessageHandler must tell calls apart by
 * the bean's tag. The lifecycle methods pair analytics calls in onResume and onPause, pass this
 * activity to FeedRequest.cancelRequests on stop, and on resume run the page's accountpay()
 * function once if pendingAccountPay is set.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import main.java.cn.velrenex.hybcanlendar.dao.BaseH5Bean;

public class BaseH5Activity extends BaseWebActivity {
    public static final int REQUEST_CODE = 110;

    /**
     * One-shot flag: the next onResume clears it before calling accountpay() in the page, so a
     * later resume does not call the function again.
     */
    private boolean pendingAccountPay = false;
    private Handler jsHandler;

    public BaseH5Activity() {
        // Handler(Callback) takes the calling thread's looper, so building it here and not inside
        // a bridge call keeps message handling on the activity's creating thread.
        jsHandler = new Handler(new JsMessageHandler(this));
    }

    @Override
    protected Object getJsInterface() {
        // Returns a new bridge on each call; its methods reach jsHandler through the enclosing
        // activity instance.
        return new JsBridge();
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingAccountPay) {
            pendingAccountPay = false;
            // Loading a javascript: URL runs the page's global accountpay() in the page that is
            // already loaded.
            pwv_WebView.loadUrl("javascript:accountpay()");
        }
        // Paired with MobclickAgent.onPause in onPause, so the analytics library can measure how
        // long this screen is shown.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when the user only switches away, not only when the
        // activity finishes.
        FeedRequest.cancelRequests(this, this);
    }


    /**
     * Each method here maps one script call to one BaseH5Bean tag. The tag strings must match what
     * JsMessageHandler checks, because message.what is identical for all of them.
     */
    public class JsBridge {

        @JavascriptInterface
        public void closeCallBack() {
            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "closeCallBack";
            Message message = new Message();
            // This is a fixed hash of the same literal in every method, so it only marks the
            // message as a bridge call; the bean's tag selects the action.
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void closeAndGoYuYueList() {
            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "closeAndGoYuYueList";
            Message message = new Message();
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void setWebTitle(String title) {
            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "setWebTitle";
            baseH5Bean.title = title;
            Message message = new Message();
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void showQuestion(String json_payload_question) {
            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "showQuestion";
            // The question payload travels in the bean's url field.
            baseH5Bean.url = json_payload_question;
            Message message = new Message();
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void showRightText(String hit, String rightString, int add_uid) {
            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "showRightText";
            // The arguments cross fields: rightString goes into url and hit goes into rightString.
            // The int flag sets add_uid to true only for exactly 1, so 0, 2 or -1 all give false.
            baseH5Bean.url = rightString;
            baseH5Bean.rightString = hit;
            baseH5Bean.add_uid = add_uid == 1;
            Message message = new Message();
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void goNextPage(String js) {
            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "goNextPage";
            baseH5Bean.url = js;
            Message message = new Message();
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void sendDiaoChaBiao(String payload) {
            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "sendDiaoChaBiao";
            baseH5Bean.url = payload;
            Message message = new Message();
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }


        @JavascriptInterface
        public void showIamge(String[] json_img_url_lists, String position) {
            // Joins the array with commas and no trailing separator, so {"a.jpg","b.jpg","c.jpg"}
            // becomes "a.jpg,b.jpg,c.jpg". An empty array leaves the empty string.
            String imgurl = "";
            for (int i = 0; i < json_img_url_lists.length; i++) {
                if (i == 0) {
                    imgurl = json_img_url_lists[i];
                } else {
                    imgurl = imgurl + "," + json_img_url_lists[i];
                }
            }

            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "showIamge";
            baseH5Bean.imgUrls = imgurl;
            // A null or empty position leaves imgSelectIndex at the bean's default. Any other
            // value must be a decimal integer, so "2" gives 2. Integer.parseInt throws
            // NumberFormatException on text like "two", and then the message is never sent.
            if (!TextUtils.isEmpty(position)) {
                baseH5Bean.imgSelectIndex = Integer.parseInt(position);
            }

            Message message = new Message();
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void gotoPay(String id, String pay_money) {
            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "gotoPay";
            // The page passes order_id and pay_money as strings, and no parsing happens here.
            baseH5Bean.order_id = id;
            baseH5Bean.pay_money = pay_money;
            Message message = new Message();
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void pickImage() {
            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "pickImage";
            Message message = new Message();
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void showPhone(String phone) {
            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "showPhone";
            baseH5Bean.phoneNumber = phone;
            // This copies the enclosing activity's extra field, not a script argument, so the
            // receiver gets the phone number together with this screen's extra value.
            baseH5Bean.extra = extra;
            Message message = new Message();
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void showSearch(String searchTitle, String searchContent, String searchImg,
                               String searchUrl) {
            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "showSearch";
            baseH5Bean.searchTitle = searchTitle;
            baseH5Bean.searchContent = searchContent;
            baseH5Bean.searchImg = searchImg;
            baseH5Bean.searchUrl = searchUrl;
            Message message = new Message();
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void createOrder(String goods_id, String goods_sku_id) {
            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "createOrder";
            baseH5Bean.goods_id = goods_id;
            baseH5Bean.goods_sku_id = goods_sku_id;
            Message message = new Message();
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void payOrder(String order_id, String order_name, double order_price) {
            BaseH5Bean baseH5Bean = new BaseH5Bean();
            baseH5Bean.tag = "payOrder";
            baseH5Bean.order_id = order_id;
            baseH5Bean.order_name = order_name;
            // The price is stored as the double the bridge passes in, with no rounding.
            baseH5Bean.order_price = order_price;
            Message message = new Message();
            message.what = "jsCallBack".hashCode();
            message.obj = baseH5Bean;
            jsHandler.sendMessage(message);
        }
    }
}
