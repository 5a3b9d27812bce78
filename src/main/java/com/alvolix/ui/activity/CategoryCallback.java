/*
 * Handles the symptom category request for ZhengZhuangActivity. On success it caches the feed as
 * JSON in preferences under "zhengzhuang_info". On failure or network error it rebuilds the feed
 * from that cache instead. In every case that yields a feed, the first category's children fill
 * the activity's name list and name-to-id map, then restoreSelection marks the stored picks and
 * the grid is redrawn. With no cache, failure and error leave the grid untouched.
 */
package com.alvolix.ui.activity;

import android.text.TextUtils;

import com.alvolix.mode.BaseFeed;
import main.java.cn.velrenex.hybcanlendar.dao.CategoryCellBean;
import main.java.cn.velrenex.hybcanlendar.dao.CategoryListFeed;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.JsonUtils;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.request.FeedCallback;

import java.util.List;

import com.android.volley.VolleyError;

class CategoryCallback implements FeedCallback {
	final ZhengZhuangActivity activity;

	CategoryCallback(ZhengZhuangActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		activity.hideLoading();
		activity.categoryFeed = (CategoryListFeed) feed;
		if (activity.categoryFeed != null) {
			// The serialized copy lets a later failed request still show the last list received.
			final String valStr = JsonUtils.toJson2(activity.categoryFeed);
			if (valStr != null) {
				UserPrefs.setStringPref(activity.activity, "zhengzhuang_info", valStr);
			}
			if (!CommonUtils.isEmpty(activity.categoryFeed.data)) {
				// Only the first top-level category is read, and its children are the symptoms
				// shown. A name seen twice is listed twice, while the map keeps the id of the
				// later one.
				List<CategoryCellBean> categories = activity.categoryFeed.data.get(0).chlids;
				if (!CommonUtils.isEmpty(categories)) {
					for (int i = 0; i < categories.size(); i++) {
						activity.symptomNames.add(categories.get(i).name);
						activity.symptomIdMap.put(categories.get(i).name, categories.get(i).id);
					}
				}
			}
		}
		// This runs even when the feed is null, so the stored selection is still loaded.
		activity.restoreSelection();
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		activity.hideLoading();
		String cachedCategories = UserPrefs.getStringPref(activity.activity,
				"zhengzhuang_info", "");
		// The empty default means nothing has been cached yet, so the grid stays as it is and is
		// not refreshed.
		if (!TextUtils.isEmpty(cachedCategories)) {
			activity.categoryFeed = JsonUtils.fromJson2(cachedCategories,
					CategoryListFeed.class);
			if (activity.categoryFeed != null) {
				final String valStr = JsonUtils.toJson2(activity.categoryFeed);
				if (valStr != null) {
					UserPrefs.setStringPref(activity.activity, "zhengzhuang_info", valStr);
				}
				if (!CommonUtils.isEmpty(activity.categoryFeed.data)) {
					List<CategoryCellBean> categories = activity.categoryFeed.data.get(0).chlids;
					if (!CommonUtils.isEmpty(categories)) {
						for (int i = 0; i < categories.size(); i++) {
							activity.symptomNames.add(categories.get(i).name);
							activity.symptomIdMap.put(categories.get(i).name, categories.get(i).id);
						}
					}
				}
			}
			activity.restoreSelection();
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(VolleyError error) {
		activity.hideLoading();
		String cachedCategories = UserPrefs.getStringPref(activity.activity,
				"zhengzhuang_info", "");
		// This is the same cache fallback as onFailure, used when the request fails at the
		// transport level.
		if (!TextUtils.isEmpty(cachedCategories)) {
			activity.categoryFeed = JsonUtils.fromJson2(cachedCategories,
					CategoryListFeed.class);
			if (activity.categoryFeed != null) {
				final String valStr = JsonUtils.toJson2(activity.categoryFeed);
				if (valStr != null) {
					UserPrefs.setStringPref(activity.activity, "zhengzhuang_info", valStr);
				}
				if (!CommonUtils.isEmpty(activity.categoryFeed.data)) {
					List<CategoryCellBean> categories = activity.categoryFeed.data.get(0).chlids;
					if (!CommonUtils.isEmpty(categories)) {
						for (int i = 0; i < categories.size(); i++) {
							activity.symptomNames.add(categories.get(i).name);
							activity.symptomIdMap.put(categories.get(i).name, categories.get(i).id);
						}
					}
				}
			}
			activity.restoreSelection();
			activity.adapter.notifyDataSetChanged();
		}
	}
}
