package main.java.cn.velrenex.hybcanlendar.ui.activity;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.CacheFeedCallback;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.FoundFeed;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

import com.android.volley.VolleyError;

/**
 * Loads the article list. Type 0 is the first load, 1 a refresh and 2 load-more, as used by the
 * switch and by the refresh and retry callers.
 */
class FoundLoadCallback implements CacheFeedCallback
{
    final DaoZhenBeiYunActivity activity;
    final int type;

    FoundLoadCallback(DaoZhenBeiYunActivity activity, int type)
    {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public <T extends BaseFeed> boolean handleCache(T t)
    {
        FoundFeed feed = (FoundFeed)t;
        // With no cached articles, offline shows a retry view and online shows the loading view.
        // Otherwise the cache replaces the list.
        if(feed == null || ListUtil.isEmpty(feed.data))
            if(!ListUtil.isNetworkConnected(activity.context))
                activity.showLoadingWithListener(new FoundRetryClickListener(this));
            else
                activity.showLoadingNoText();
        else
        {
            activity.articles.clear();
            activity.articles.addAll(feed.data);
            activity.adapter.notifyDataSetChanged();
        }
        // Returns true only when offline, whatever the cache held.
        return !ListUtil.isNetworkConnected(activity.context);
    }

    /**
     * Ends the refresh and steps a load-more's page back; the list stays as it was.
     */
    @Override
    public <T extends BaseFeed> void onFailure(T t)
    {
        if(type == 2)
            activity.currentPage--;
        activity.onRefreshComplete(type);
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T t)
    {
        activity.onRefreshComplete(type);
        FoundFeed feed = (FoundFeed)t;
        activity.refresh_Layout.setCanLoadMore(false);
        if(ListUtil.isNotEmpty(feed.data))
        {
            // Load-more is enabled only when a page is exactly full. With 20 as the page size, 19
            // items marks the last page.
            if(feed.data.size() == 20)
                activity.refresh_Layout.setCanLoadMore(true);
        } else
        {
            // An empty list keeps the switch from adding a null list.
            feed.data = new ArrayList();
        }
        // first load and refresh replace the list, load more appends to it
        switch(type)
        {
        case 0:
        case 1:
            activity.articles.clear();
        // Falls through on purpose: types 0 and 1 clear first, then types 0 to 2 all append.
        case 2:
            activity.articles.addAll(feed.data);
            break;
        default:
            break;
        }
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Ends the refresh and steps a load-more's page back; the list and load-more state stay as
     * they were.
     */
    @Override
    public void onError(VolleyError error)
    {
        if(type == 2)
            activity.currentPage--;
        activity.onRefreshComplete(type);
    }
}
