/*
 * Passes the list's load-more event to UserInfoActivity.loadData(2), the load type
 * UserInfoLoadCallback treats as load-more.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.view.CustomListView;

class UserInfoLoadMoreListener implements CustomListView.OnLoadMoreListener {
    UserInfoActivity activity;

    UserInfoLoadMoreListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadData(2);
    }
}
