/*
 * Runs the group child fragment's UI steps for the codes posted by the data and join callbacks.
 * Code 0 ends a refresh and 1 ends a load-more. Code 3 redraws the list and 5 hides the progress
 * dialog. Codes 7 and 8 set the follow icon after a leave or a join. Every message returns true,
 * unknown codes included, so none are passed on to further handling.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.os.Handler;
import android.os.Message;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.util.Constants;

class NewGroupMessageCallback implements Handler.Callback {
    final NewGroupChildFragment newGroupChildFragment;

    NewGroupMessageCallback(NewGroupChildFragment newGroupChildFragment) {
        this.newGroupChildFragment = newGroupChildFragment;

    }
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
            {
                // Hiding the dialog is queued as message 5 instead of being done inline, so it
                // runs after this case finishes.
                newGroupChildFragment.handler.sendEmptyMessage(5);
                // Shared static state: newArticlePosted goes from 1 to 0 only from the "newest"
                // tab.
                if (Constants.newArticlePosted == 1&&"newest".equals(newGroupChildFragment.tab)) {
                    Constants.newArticlePosted = 0;

                }

                // newArticlePostedForAll goes from 1 to 0 only from the "all" tab.
                if (Constants.newArticlePostedForAll == 1 && "all".equals(newGroupChildFragment.tab)) {
                    Constants.newArticlePostedForAll = 0;
                }
                // 关闭刷新界面
                newGroupChildFragment.onRefreshComplete();

                break;
            }
            case 1: {
                newGroupChildFragment.onLoadMoreComplete();
                break;
            }
            case 3: {
                newGroupChildFragment.adapter.notifyDataSetChanged();
                break;
            }
            case 5:
                newGroupChildFragment.hideProgressDialog();
                break;

            case 7:
                // 7 is posted after a leave, so the icon shows ico_guanzhu; 8 is posted after a
                // join, so it shows ico_guanzhu_quxiao.
                newGroupChildFragment.groupChangeView.setImageResource(R.drawable.ico_guanzhu);
                break;
            case 8:
                newGroupChildFragment.groupChangeView.setImageResource(R.drawable.ico_guanzhu_quxiao);
                break;


        }
        return true;
    }

}
