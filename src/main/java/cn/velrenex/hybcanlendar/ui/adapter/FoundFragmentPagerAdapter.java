/*
 * Serves a fixed list of fragments to a ViewPager by index through FragmentPagerAdapter. getCount
 * and getItem read the list handed to the two-argument constructor, and getItemPosition keeps the
 * base class result.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FoundFragmentPagerAdapter extends FragmentPagerAdapter {

		private ArrayList<Fragment> fragments;
		
	public FoundFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public FoundFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

}
