package com.alvolix.util.request;

import com.alvolix.mode.BaseFeed;

import com.android.volley.VolleyError;

/**
 * 带缓存的 Feed 请求回调接口
 * 在 {@link FeedCallback} 基础上增加了缓存处理能力，
 * 允许在发起网络请求前先拦截并处理本地缓存数据。
 *
 * @see FeedCallback
 */
public interface CacheFeedCallback {

    /** 网络请求失败回调 */
    void onError(VolleyError error);

    /**
     * 处理本地缓存数据
     * 在发起网络请求前调用，若返回 true 则不再发起网络请求
     *
     * @param feed 本地缓存的 Feed 数据（可能为 null）
     * @param <T>  Feed 类型泛型参数
     * @return true 表示缓存已处理完成，不再请求网络；false 表示继续发起网络请求
     */
    <T extends BaseFeed> boolean handleCache(T feed);

    /** 网络请求成功回调，返回 Feed 数据 */
    <T extends BaseFeed> void onSuccess(T feed);

    /** 网络请求成功但数据解析失败或业务状态异常回调 */
    <T extends BaseFeed> void onFailure(T feed);
}
