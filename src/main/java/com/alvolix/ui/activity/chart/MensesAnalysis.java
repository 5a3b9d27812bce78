/*
 * Activity showing menstrual analysis as two swipeable tabs, a cycle fragment and a period
 * fragment, fed by a FragmentPagerAdapter and bound to MaterialTabs. initView wires the title bar
 * and builds the pager. It also publishes this activity through static fields on both fragment
 * classes, which onDestroy clears again. The right button opens the full record list with chart
 * type 2. The left button and the back key share one rule: while MensesAnalyFragment.landscape is
 * set they clear it and request portrait; otherwise the left button finishes and back takes the
 * default path.
 */
package com.alvolix.ui.activity.chart;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.alvolix.R;
import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.ui.fragment.MensesAnalyFragment;
import com.alvolix.ui.fragment.MensesJingQiFragment;

import io.karim.MaterialTabs;

import java.util.ArrayList;

public class MensesAnalysis extends BaseTitleActivity {
	public class SamplePagerAdapter extends FragmentPagerAdapter {

		private final String[] titles = { "周期", "经期" };
		private final ArrayList<String> titleList;
		 
		/**
		 * Titles are taken from the fixed two-entry array, so a pageCount above 2 throws
		 * ArrayIndexOutOfBoundsException; setupPager passes 2.
		 */
		public SamplePagerAdapter(FragmentManager fm, int pageCount) {
			super(fm);
			titleList = new ArrayList<String>();
			for (int i = 0; i < pageCount; i++)
				titleList.add(titles[i]);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titleList.get(position);
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				analyFragment = MensesAnalyFragment.newInstance(position,
						activity);
				return analyFragment;
			case 1:
				jingQiFragment = MensesJingQiFragment.newInstance(activity);
				return jingQiFragment;
			case 2:

				return null;
			}

			return null;
		}

		@Override
		public int getCount() {
			return titleList.size();
		}
	}

	/**
	 * Self reference set first in initView, which MensesBackClickListener reaches as
	 * activity.activity.
	 */
	MensesAnalysis activity;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_menses_analysis_layout;
	}

	@Override
	protected void initView() {
		activity = this;
		// initTitleViews must run before setupPager, which hands viewPager its adapter and
		// materialTabs the pager.
		initTitleViews();
		this.setTitle("月经分析");// 设置标题
		this.setRightText("所有记录");
		setupPager();
		MensesAnalyFragment.hostActivity = this;
		MensesJingQiFragment.activity = this;
		findViewById(R.id.left_btn).setOnClickListener(new MensesBackClickListener(this));
	}

	MaterialTabs materialTabs;
	ViewPager viewPager;

	private void initTitleViews() {
		materialTabs = (MaterialTabs) findViewById(R.id.material_tabs);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
	}

	 

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;
		switch (keyCode) {
		// Back in landscape is handled here without calling super, so the activity stays open,
		// portrait is requested and false is returned.
		case KeyEvent.KEYCODE_BACK:
			// 横屏状态下返回键先恢复竖屏
			if (MensesAnalyFragment.landscape) {
				MensesAnalyFragment.landscape = false;
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
                bRet = super.onKeyDown(keyCode, event);
            }
			break;
		default:
			bRet = super.onKeyDown(keyCode, event);
			break;
		}
		return bRet;
	}

	private SamplePagerAdapter pagerAdapter;

	MensesAnalyFragment analyFragment;
	MensesJingQiFragment jingQiFragment;
	private void setupPager() {
		// Pops the top back-stack entry, if there is one, before the adapter attaches its
		// fragments.
		getSupportFragmentManager().popBackStackImmediate();
		pagerAdapter = new SamplePagerAdapter(getSupportFragmentManager(), 2);
		viewPager.setAdapter(pagerAdapter);
		materialTabs.setViewPager(viewPager);

		pagerAdapter.notifyDataSetChanged();
		findViewById(R.id.right_btn2).setOnClickListener(new MensesRecordClickListener(this));
	}

	@Override
	protected boolean isEventBusEnabled() {
		return false;
	}

	@Override
	protected void handleEvent(HaoEvent arg0) {

	}

	@Override
	protected boolean isKeepScreenOn() {
		return false;
	}

	@Override
	protected boolean isStatusBarTinted() {
		return false;
	}

	@Override
	protected View getContentView() {
		return null;
	}

	@Override
	protected void handleIntentExtras(Bundle arg0) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each static field is cleared only while it still points at this instance, so a newer
		// MensesAnalysis that has already registered itself keeps its reference.
		if (MensesAnalyFragment.hostActivity == this)
			MensesAnalyFragment.hostActivity = null;
		if (MensesJingQiFragment.activity == this)
			MensesJingQiFragment.activity = null;
		
	}

	@Override
	protected boolean isLandscape() {
		return false;
	}

}
