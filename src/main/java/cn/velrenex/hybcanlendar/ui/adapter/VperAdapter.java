/*
 * Fragment pager adapter that reports a fixed count of two pages and keeps the context it is given
 * without reading it.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class VperAdapter extends FragmentPagerAdapter {
    private Context context;

    public VperAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int arg0) {
        Fragment fragment = null;

        return fragment;
    }

    @Override
    public int getCount() {
        // The count is fixed at two and does not come from any data.
        return 2;
    }

}
