/*
 * Dispatches message codes for the saved-groups fragment onto its UI actions. Code 5 hides the
 * progress dialog. Codes 0, 7 and 8 first post a 5 back to the fragment's own handler and then do
 * their own step, so the dialog hides on a later pass of the message queue. Code 3 redraws the
 * list and code 1 runs onFirstHidden. Codes not listed are ignored.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.os.Handler;
import android.os.Message;

class MySaveGroupHandler extends Handler {
    final MySaveGroupFragment mySaveGroupFragment;

    MySaveGroupHandler(MySaveGroupFragment mySaveGroupFragment) {
        this.mySaveGroupFragment = mySaveGroupFragment;

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                mySaveGroupFragment.hideProgressDialog();
                break;
            case 0: {
                mySaveGroupFragment.handler.sendEmptyMessage(5);
                mySaveGroupFragment.tryLazyLoad();
                break;
            }
            case 3:
                // Only redraws from the adapter's current data; nothing is reloaded here.
                mySaveGroupFragment.adapter.notifyDataSetChanged();
                break;
            case 1:
                mySaveGroupFragment.onFirstHidden();
                break;

            case 7: {
                mySaveGroupFragment.handler.sendEmptyMessage(5);
                mySaveGroupFragment.refresh_Layout.finishRefresh();
                // The end of a refresh (7) and the end of a load-more (8) both turn load-more off,
                // so no further page can be requested after either one.
                mySaveGroupFragment.refresh_Layout.setCanLoadMore(false);
                break;
            }

            case 8: {
                mySaveGroupFragment.handler.sendEmptyMessage(5);
                mySaveGroupFragment.refresh_Layout.finishLoadMore();
                mySaveGroupFragment.refresh_Layout.setCanLoadMore(false);
                break;
            }

        }
    }

}
