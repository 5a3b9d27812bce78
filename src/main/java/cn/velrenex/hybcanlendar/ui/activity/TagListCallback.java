/*
 * Loads the post tag list into the activity's tagList and keeps a cached copy. A non-empty list
 * from the server replaces tagList, reapplies the adapter's current selection to tagType and the
 * tv_biaoqian label, refreshes the adapter, and saves the feed as JSON under group_biaoqian in
 * AppPrefs. On a failure response or a network error, the cached JSON, if there is any, is parsed
 * and fills the list instead, so the tags still show without a fresh reply.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.JsonUtils;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.TieZiBiaoQianFeed;
import main.java.cn.velrenex.hybcanlendar.util.AppPrefs;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

import com.android.volley.VolleyError;

/**
 * 标签列表请求
 */
class TagListCallback implements FeedCallback {

    final NewAddNewArticalActivity activity;

    TagListCallback(NewAddNewArticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        TieZiBiaoQianFeed tieZiBiaoQianFeed = (TieZiBiaoQianFeed) feed;
        // An empty or missing list keeps the current tags and the cache, so a blank answer never
        // wipes them.
        if (tieZiBiaoQianFeed != null && !ListUtil.isEmpty(tieZiBiaoQianFeed.data)) {
            activity.tagList.clear();
            activity.tagList.addAll(tieZiBiaoQianFeed.data);
            // A select of -1 means no tag is chosen. The size check keeps an old index from
            // throwing, for example select 5 when only 4 tags came back.
            if (activity.tagAdapter.select != -1 && activity.tagAdapter.select < activity.tagList.size()) {
                activity.tagType = activity.tagList.get(activity.tagAdapter.select).getT_type();
                activity.tv_biaoqian.setText(activity.tagList.get(activity.tagAdapter.select).getName());
                activity.tv_biaoqian.setBackgroundResource(R.drawable.frame_circular_pink);
                activity.tv_biaoqian.setTextColor(activity.context.getResources().getColor(R.color.pink));
            }
            activity.tagAdapter.notifyDataSetChanged();
            // The cache is written after the screen update, so the next failed load can show this
            // same list.
            String s = JsonUtils.toJson2(tieZiBiaoQianFeed);
            AppPrefs.putString(activity.context, "group_biaoqian", s);
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        String tagStr = AppPrefs.getString(activity.context, "group_biaoqian", "");
        if (!TextUtils.isEmpty(tagStr)) {
            // The cached copy restores the tag list only: unlike onSuccess, the selection, tagType
            // and label are not reapplied.
            TieZiBiaoQianFeed tz = JsonUtils.fromJson2(tagStr, TieZiBiaoQianFeed.class);
            if (tz != null && !ListUtil.isEmpty(tz.data)) {
                activity.tagList.clear();
                activity.tagList.addAll(tz.data);
                activity.tagAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A network error falls back to the same cached list as a failure response.
        String tagStr = AppPrefs.getString(activity.context, "group_biaoqian", "");
        if (!TextUtils.isEmpty(tagStr)) {
            TieZiBiaoQianFeed tz = JsonUtils.fromJson2(tagStr, TieZiBiaoQianFeed.class);
            if (tz != null && !ListUtil.isEmpty(tz.data)) {
                activity.tagList.clear();
                activity.tagList.addAll(tz.data);
                activity.tagAdapter.notifyDataSetChanged();
            }
        }
    }
}
