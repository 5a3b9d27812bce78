package com.alvolix.util.request;

import com.alvolix.mode.BaseFeed;

import com.android.volley.VolleyError;

/**
 * Feed 请求回调接口，用于处理网络请求的响应结果。
 *
 * @see FeedRequest
 */
public interface FeedCallback {

	/**
	 * 请求成功且 {@code feed.status} 为 1 时回调，{@code feed} 返回解析后的 Feed 数据。
	 *
	 * @param feed 解析后的 Feed 数据
	 * @param <T>  Feed 类型泛型参数
	 */
	<T extends BaseFeed> void onSuccess(final T feed);

	/**
	 * 请求错误时回调，{@code error} 返回 {@link VolleyError} 异常类型。
	 *
	 * @param error Volley 请求异常
	 */
	void onError(final VolleyError error);

	/**
	 * 请求成功但数据无法解析或业务状态异常时回调。
	 * <p>
	 * 当 {@code feed} 为 null 或 {@code feed.status} 不为 1 时触发。
	 * </p>
	 *
	 * @param feed 解析后的 Feed 数据
	 * @param <T>  Feed 类型泛型参数
	 */
	<T extends BaseFeed> void onFailure(final T feed);

}
