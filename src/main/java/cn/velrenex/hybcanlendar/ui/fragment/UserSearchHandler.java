/*
 * Runs the user search fragment's UI steps by code. Code 0 queues a dialog hide and rebuilds the
 * list, and 1 appends loaded users. Code 3 redraws the list and 6 shows the loading page. Code 5
 * hides the progress dialog. Other codes do nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.os.Handler;
import android.os.Message;

class UserSearchHandler extends Handler {
    final UserSearchFragment userSearchFragment;

    UserSearchHandler(UserSearchFragment userSearchFragment) {
        this.userSearchFragment = userSearchFragment;

    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            // 刷新
            case 0: {
                // The hide is posted as 5 to the fragment's handler, so it runs after
                // resetForRefresh on a later pass of the queue.
                userSearchFragment.handler.sendEmptyMessage(5);
                userSearchFragment.resetForRefresh();
                break;
            }

            // 加载
            case 1:
                userSearchFragment.appendUsers();
                break;
            case 3:
                userSearchFragment.adapter.notifyDataSetChanged();
                break;
            case 6:
                userSearchFragment.showLoadingPage();
                break;

            case 5:
                userSearchFragment.hideProgressDialog();
                break;


        }
    }

}
