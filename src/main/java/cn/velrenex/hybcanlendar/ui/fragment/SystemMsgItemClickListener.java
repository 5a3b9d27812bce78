/*
 * Opens a tapped system message's url in the in-app web screen, passing it under
 * BaseH5Activity.EXTRA_URL.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.dao.SystemMsgBean;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseH5Activity;

class SystemMsgItemClickListener implements AdapterView.OnItemClickListener {
    final SystemMsgFragment systemMsgFragment;

    SystemMsgItemClickListener(SystemMsgFragment systemMsgFragment) {
        this.systemMsgFragment = systemMsgFragment;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,
                            long iteamid) {
        // Positions past the list size start nothing.
        if (systemMsgFragment.messages.size() > position) {

            SystemMsgBean bean = systemMsgFragment.messages.get(position);
            Intent intent = new Intent(systemMsgFragment.activity,
                    BaseH5Activity.class);
            intent.putExtra(BaseH5Activity.EXTRA_URL, bean.url);
            systemMsgFragment.activity.startActivity(intent);

        }
        // The adapter is redrawn on every tap, including taps at ignored positions.
        systemMsgFragment.adapter.notifyDataSetChanged();

    }

}
