/*
 * Runs the system message fragment's UI steps by code. Code 0 hides the dialog and rebuilds the
 * list for a refresh, and 1 appends newly loaded messages. Code 11 shows the progress dialog and
 * 12 hides it. Other codes do nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.os.Handler;
import android.os.Message;

class SystemMsgHandler extends Handler {
    final SystemMsgFragment systemMsgFragment;

    SystemMsgHandler(SystemMsgFragment systemMsgFragment) {
        this.systemMsgFragment = systemMsgFragment;

    }
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {


            // 刷新
            case 0:
                systemMsgFragment.hideProgressDialog();
                systemMsgFragment.resetForRefresh();
                break;

            // 加载
            case 1:
                systemMsgFragment.appendMessages();
                break;
            case 11:
                systemMsgFragment.showProgressDialog();
                break;
            case 12:
                systemMsgFragment.hideProgressDialog();
                break;

        }
    }

}
