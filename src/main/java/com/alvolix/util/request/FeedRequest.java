package com.alvolix.util.request;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ApiPaths;
import main.java.cn.velrenex.hybcanlendar.util.AppPrefs;
import com.alvolix.util.DateTimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;

/**
 * Feed 数据请求工具类
 * 基于 Volley 框架统一封装 API 请求的发送、响应解析与回调分发。
 *
 * @see BaseFeed Feed 数据基类
 * @see FeedCallback 请求回调接口
 * @see CacheFeedCallback 带缓存的 Feed 回调接口
 */
public class FeedRequest {

    private static final boolean DEBUG_TRACE = false;

    private static final boolean DEBUG_LOG = false;

    /** 响应记录钩子，当前为空实现 */
    static void recordResponse(Context context, String url, long startTime, String resultStr) {
	}

    /**
     * 发起 POST 请求，以 {@link Activity} 作为上下文和请求标签。
     *
     * @param clz          Feed 类型字面量
     * @param activity     请求所在的 Activity 上下文
     * @param url          请求 URL
     * @param params       请求参数
     * @param feedCallback 请求回调
     * @param <T>          Feed 类型泛型参数
     */
    public static <T extends BaseFeed> void fetchFeed(
                    Class<T> clz, final Context activity, final String url,
                    final Map<String, String> params,
                    final FeedCallback feedCallback) {
            // Taken before queueing, so the time handed to recordResponse covers queue wait as
            // well as the network call.
            final long startTime = System.currentTimeMillis();
            // POST 请求
            StringRequest sr = new ActivityFeedRequest(1, url,
                            new ActivityFeedListener(activity, url, startTime, clz, feedCallback),
                            new ActivityErrorListener(feedCallback), params,
                            activity);
            // Tagged with the Activity, so calling cancelRequests with the same Activity drops
            // this request.
            sr.setTag(activity);

            // One attempt with a 10 s timeout; the getRetryPolicy in StringRequest reports the
            // same values anyway.
            sr.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            // The queue is process-wide; whichever context arrives first creates it.
            RequestQueueHolder.getRequestQueue(activity)
                            .add(sr);

    }

    /**
     * The same POST as above for callers that take a {@link RequestListener}: onStart before the
     * request is queued, then onComplete for status 1, or onFailure with the status and msg of
     * the answer, or with the HTTP status (-1 without one) and the message of a network error.
     */
    public static <T extends BaseFeed> void fetchFeed(
                    Class<T> clz, final Context activity, final String url,
                    final Map<String, String> params,
                    final RequestListener<T> listener) {
            listener.onStart();
            fetchFeed(clz, activity, url, params, new RequestListenerCallback<T>(listener));
    }

    /**
     * Reads the cache stored under url + cacheKey, joined with no separator ("list" + "2" gives
     * "list2"). It lets handleCache decide, then posts. With saveCache false, handleCache is never
     * called and the network is always used.
     */
    public static <T extends BaseFeed> void fetchCachedFeed(
                    Class<T> clz, final Context context, final String url,
                    final HashMap<String, String> params,
                    String cacheKey, boolean saveCache,
                    final CacheFeedCallback feedCallback) {
            final long startTime = System.currentTimeMillis();
            // 先从本地缓存中取出上次保存的数据
            String dataCache = AppPrefs.getString(context, url + cacheKey, "");
            T cachedFeed = null;
            boolean isCache = false;
            // 开启缓存时，解析缓存 JSON
            if (saveCache) {
                    // A blank cache leaves cachedFeed null. Malformed JSON comes back from
                    // parseFeed as a status-3 feed, not as an exception.
                    if (!DateTimeUtils.isBlank(dataCache)) {
                            try {
                                    cachedFeed = parseFeed(dataCache, clz);
                            } catch (Exception e) { // 解析缓存失败则清空缓存
                                    AppPrefs.putString(context, url + cacheKey, "");
                            }
                    }
                    // 交由回调处理缓存，返回 true 时不再请求网络
                    isCache = feedCallback.handleCache(cachedFeed);
                    // A true result ends the call here. No request is queued, so no onSuccess,
                    // onFailure or onError follows.
                    if (isCache) {
                            return;
                    }
            }
            // 从网络读取（POST 请求）
            StringRequest sr = new CachedFeedRequest(1, url,
                            new CacheFeedListener(context, url, startTime, clz, feedCallback, saveCache, cacheKey),
                            new CacheErrorListener(feedCallback), params, context);
            sr.setTag(context);
            sr.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            RequestQueueHolder.getRequestQueue(context).add(sr);
    }

    /**
     * fetchCachedFeed for callers that take a {@link FeedRequestCallback}: a cached feed, when
     * saveCache is set and one is stored, goes to onSuccess before the network is asked; the
     * answer with status 1 goes to onSuccess, any other answer and a network error to onError.
     */
    public static <T extends BaseFeed> void fetchCachedFeed(
                    Class<T> clz, final Context context, final String url,
                    final HashMap<String, String> params,
                    String cacheKey, boolean saveCache,
                    final FeedRequestCallback<T> callback) {
            fetchCachedFeed(clz, context, url, params, cacheKey, saveCache,
                            new FeedRequestCallbackAdapter<T>(callback));
    }

    /**
     * Callback of the short fetchCachedFeed form: the feed for success, nothing for failure.
     */
    public interface FeedRequestCallback<T extends BaseFeed> {

            void onSuccess(T bean);

            void onError();
    }

    /**
     * 发起 POST 请求，以 {@link Context} 作为上下文和请求标签。
     *
     * @param clz          Feed 类型字面量
     * @param context      请求上下文
     * @param url          请求 URL
     * @param params       请求参数
     * @param feedCallback 请求回调
     * @param <T>          Feed 类型泛型参数
     */
    public static <T extends BaseFeed> void fetchFeedWithContext(
                    Class<T> clz, final Context context, final String url,
                    final Map<String, String> params,
                    final FeedCallback feedCallback) {
            final long startTime = System.currentTimeMillis();
            // POST 请求
            StringRequest sr = new ContextFeedRequest(1, url,
                            new ContextPostFeedListener(context, url, startTime, clz, feedCallback),
                            new ContextErrorListener(feedCallback), params,
                            context);
            sr.setTag(context);

            sr.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            RequestQueueHolder.getRequestQueue(context)
                            .add(sr);
    }

    /**
     * 发起 POST 请求，以 JSON 格式提交数据。
     * 底层使用 {@link JsonObjectRequest} 发送请求。
     *
     * @param clz          Feed 类型字面量
     * @param context      请求上下文
     * @param url          请求 URL
     * @param requestMap   请求参数
     * @param feedCallback 请求回调
     * @param <T>          Feed 类型泛型参数
     */
    public static <T extends BaseFeed> void postFeed(
                    Class<T> clz, final Context context, final String url,
                    final HashMap<String, Object> requestMap,
                    final FeedCallback feedCallback) {
            final long startTime = System.currentTimeMillis();
            // Unlike the StringRequest paths, no app_flag is added and null values are not
            // replaced with empty strings.
            JSONObject param = new JSONObject(requestMap);

            // POST 请求
            JsonObjectRequest request = new JsonObjectRequest(1, url,
                            param, new JsonFeedListener(context, url, startTime, clz, feedCallback), new JsonErrorListener(feedCallback));
            request.setTag(context);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            RequestQueueHolder.getRequestQueue(context).add(request);
    }

    /**
     * 发起 GET 请求，配置更简单：
     * 不带请求参数，也不附加 app_flag 参数。
     *
     * @param clz           Feed 类型字面量
     * @param context       请求上下文
     * @param url           请求 URL
     * @param feedCallback  请求回调
     * @param <T>           Feed 类型泛型参数
     */
    public static <T extends BaseFeed> void fetchFeedSimple(
                    Class<T> clz, final Context context, final String url,
                    final FeedCallback feedCallback) {
            // Method 0 is GET. SimpleFeedRequest adds no parameters, so only the URL is sent.
            final long startTime = System.currentTimeMillis();
            // GET 请求
            StringRequest sr = new SimpleFeedRequest(0, url,
                            new ContextGetFeedListener(context, url, startTime, clz, feedCallback),
                            new SimpleErrorListener(feedCallback));
            sr.setTag(context);
            sr.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            RequestQueueHolder.getRequestQueue(context).add(sr);
    }

    /**
     * 取消指定标签的所有网络请求
     *
     * @param context 请求上下文
     * @param tag     请求标签
     */
    public static void cancelRequests(final Context context, final Object tag) {
            // Volley's cancelAll rejects a null tag, so a null tag does nothing here.
            if ( tag == null) {
                    return;
            }
            // Creates the queue if no request has been sent yet.
            RequestQueueHolder.getRequestQueue(context).cancelAll(tag);
    }

    /**
     * 将 JSON 对象解析为 Bean
     *
     * @param jsonOject 待解析的 JSON 对象
     * @param clz       目标解析类型
     * @param <T>       解析类型泛型参数
     * @return 解析后的 Bean 对象
     */
    public static <T extends BaseFeed> T parseFeed(
                    final JSONObject jsonOject, final Class<T> clz) {
            // A null jsonOject also throws inside the try and yields a status-3 feed. Null is
            // returned only when clz cannot be built with a no-arg constructor.
            T feed = null;
            try {
                    Gson gson = new Gson();
                    feed = gson.fromJson(jsonOject.toString(), clz);
            } catch (Exception ex) {
                    try {
                            feed = clz.newInstance();
                            feed.status = 3; // 标记为解析失败
                            feed.msg = "服务器返回的数据格式错误";
                    } catch (Exception e) {
                            e.printStackTrace();
                    }
            }
            return feed;
    }

    /**
     * 将字符串解析为 Bean
     *
     * @param jsonString 待解析的 JSON 字符串
     * @param clz        目标解析类型
     * @param <T>        解析类型泛型参数
     * @return 解析后的 Bean 对象
     */
    public static <T extends BaseFeed> T parseFeed(
                    final String jsonString, final Class<T> clz) {
            // Gson returns null without throwing for the text "null", which leads to
            // onFailure(null). A status-3 feed appears only when Gson throws.
            T feed = null;
            try {
                    Gson gson = new Gson();
                    feed = gson.fromJson(jsonString, clz);
            } catch (Exception ex) {
                    try {
                            feed = clz.newInstance();
                            feed.status = 3; // 标记为解析失败
                            feed.msg = "服务器返回的数据格式错误";
                    } catch (Exception e) {
                            e.printStackTrace();
                    }
            }
            return feed;
    }

    /**
     * Equivalent to buildSignedUrl with signType 0.
     */
    public static String buildUrl(final String path, String... params) {
            return buildSignedUrl(0, path, params);
    }

    public static String buildSignedUrl(final int signType, final String path, String... params) {
            return ApiPaths.buildPathUrl(path, signType, params);
    }
}
