/*
 * Turns the refresh view's gestures into user searches on the fragment: refresh calls loadUsers(1)
 * and load-more calls loadUsers(2). The completion callbacks are empty.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import main.java.cn.velrenex.hybcanlendar.view.refresh.RefreshListener;

class UserSearchRefreshListener implements RefreshListener {
    final UserSearchFragment userSearchFragment;

    UserSearchRefreshListener(UserSearchFragment userSearchFragment) {
        this.userSearchFragment = userSearchFragment;

    }

    @Override
    public void onRefreshComplete() {


    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void onRefresh() {
        userSearchFragment.loadUsers(1);

    }

    @Override
    public void onLoadMore() {
        userSearchFragment.loadUsers(2);
    }
}
