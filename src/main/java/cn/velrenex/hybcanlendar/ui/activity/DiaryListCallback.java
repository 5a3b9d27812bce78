/*
 * Merges a page of diaries from the server into the activity's diaryList. loadType picks the mode:
 * 0 and 1 replace the list, while any other value appends and advances currentPage. Every outcome
 * stops the pull-to-refresh and hides the loading dialog, and only a network error adds a toast.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.DiaryListFeed;
import main.java.cn.velrenex.hybcanlendar.dao.MyDiaryListBean;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

import com.android.volley.VolleyError;

/**
 * 日记列表请求回调
 */
class DiaryListCallback implements FeedCallback {

    final MyDiaryActivity activity;
    /**
     * 0 or 1 replace the list; any other value, such as the 2 sent on load-more, appends.
     */
    final int loadType;

    DiaryListCallback(MyDiaryActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }


    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        // The refresh indicator is stopped before the feed is checked, so it ends even when no
        // data comes back.
        activity.refresh_Layout.finishRefresh();
        activity.hideLoadingDialogDelayed();
        DiaryListFeed diaryListFeed = (DiaryListFeed) feed;
        if (diaryListFeed != null) {
            ArrayList<MyDiaryListBean> data = diaryListFeed.data;
            // An empty page changes nothing: the old entries stay and currentPage does not move,
            // even on a refresh.
            if (!ListUtil.isEmpty(data)) {
                if (loadType == 0 || loadType == 1) {
                    activity.diaryList.clear();
                } else {
                    // currentPage advances only after a non-empty appended page, for example from
                    // 1 to 2, so a load-more that returns nothing leaves it unchanged.
                    activity.currentPage++;
                }
                activity.diaryList.addAll(data);
                activity.diaryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        activity.refresh_Layout.finishRefresh();
        activity.hideLoadingDialogDelayed();
    }

    @Override
    public void onError(VolleyError error) {
        activity.refresh_Layout.finishRefresh();
        activity.hideLoadingDialogDelayed();

        ToastUtil.showToast(activity.context,
                activity.resources.getString(R.string.post_fail));
    }
}
