/*
 * Opens the user info screen for a tapped search result, passing its uid as "user_id". Positions
 * past the list size are ignored, and the adapter is redrawn only after a valid tap.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.ui.activity.UserInfoActivity;

class UserSearchItemClickListener implements AdapterView.OnItemClickListener {
    final UserSearchFragment userSearchFragment;

    UserSearchItemClickListener(UserSearchFragment userSearchFragment) {
        this.userSearchFragment = userSearchFragment;

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        if (arg2 < userSearchFragment.users.size()) {

            Intent intent = new Intent(userSearchFragment.activity,
                    UserInfoActivity.class);
            intent.putExtra("user_id", userSearchFragment.users.get(arg2).uid);
            userSearchFragment.activity.startActivity(intent);
            userSearchFragment.adapter.notifyDataSetChanged();
        }

    }

}
