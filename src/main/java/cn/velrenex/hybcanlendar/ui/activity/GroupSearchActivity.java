/*
 * A search screen with three tabs: posts, users and encyclopedia. The tabs are fragments in a
 * ViewPager linked to MaterialTabs. The editor-action listener and the text watcher both receive
 * this activity, and search forwards the key only to the fragment on the current page. The clear
 * button empties the box, hides the results and resets each fragment. A Timer task runs the
 * keyboard helper 500 ms after setup, and onDestroy cancels the Timer.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velrenex.hybcanlendar.R;

import com.umeng.analytics.MobclickAgent;

import io.karim.MaterialTabs;

import java.util.ArrayList;
import java.util.Timer;

import main.java.cn.velrenex.hybcanlendar.ui.fragment.ArticleSearchFragment;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.BaiKeSearchFragment;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.UserSearchFragment;

/**
 * 帖子搜索
 */
public class GroupSearchActivity extends FragmentActivity implements
		View.OnClickListener {

	ViewPager viewPager;
	MaterialTabs tabs;

	ArticleSearchFragment articleFragment;
	UserSearchFragment userFragment;
	BaiKeSearchFragment baikeFragment;

	EditText searchEdit;
	private Activity host;

	ImageView clearButton;
	LinearLayout searchContent;
	
	/**
	 * Tab titles come from allTitles, and pages map to the three fragment fields created in
	 * initViews.
	 */
	public class SamplePagerAdapter extends FragmentPagerAdapter {

		private final String[] allTitles = { "帖子","用户", "百科"};
		private final ArrayList<String> titles;

		public SamplePagerAdapter(FragmentManager fragmentManager, int count) {
			super(fragmentManager);
			titles = new ArrayList<String>();
			// Keeps the first count titles. For example, count 2 gives only posts and users, and a
			// count above 3 throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < count; i++) {
				titles.add(allTitles[i]);
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public Fragment getItem(int index) {
			switch (index) {
			case 0:
				return articleFragment;
			case 1:
				return userFragment;
			case 2:
				return baikeFragment;
			default:
				// Any index past 2 falls back to the article fragment.
				return articleFragment;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_search_layout);
		host = this;
		initViews();
	}

	private void initViews() {
		// The fragments are created before the adapter, because getItem returns these fields.
		articleFragment = ArticleSearchFragment.newInstance(this);
		userFragment = UserSearchFragment.newInstance(this);
		baikeFragment = BaiKeSearchFragment.newInstance(this);
		
		searchContent = (LinearLayout)findViewById(R.id.search_data_content);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		tabs = (MaterialTabs) findViewById(R.id.material_tabs);
		SamplePagerAdapter samplePagerAdapter = new SamplePagerAdapter(
				getSupportFragmentManager(), 3);
		viewPager.setAdapter(samplePagerAdapter);
		// With three pages, a limit of 2 keeps every page retained while the user switches tabs.
		viewPager.setOffscreenPageLimit(2);
		tabs.setViewPager(viewPager);
		tabs.setOnPageChangeListener(new GroupSearchPageChangeListener(this));
		clearButton = (ImageView) findViewById(R.id.clear_search_text);
		clearButton.setOnClickListener(this);
		
		
		searchEdit = (EditText) findViewById(R.id.city_hospital_seach);
		searchEdit
				.setOnEditorActionListener(new GroupSearchEditorActionListener(this));
		searchEdit.setHint("帖子标题、用户名或百科标题");
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		findViewById(R.id.cencel).setOnClickListener(this);
		// The Timer runs the keyboard task once on its own thread after 500 ms; onDestroy cancels
		// it if the screen closes first.
		keyboardTimer = new Timer();
		keyboardTimer.schedule(new GroupSearchShowKeyboardTask(this), 500);
		// Results stay hidden until a search is run.
		searchContent.setVisibility(View.INVISIBLE);
	}

	private Timer keyboardTimer;

	/**
	 * Holds the inverse of the value given to setSearchVisible, and starts as true.
	 */
	private boolean searchHidden = true;

	public void setSearchVisible(boolean show) {
		searchHidden = !show;
	}

	/**
	 * The last key passed to search, kept even when no fragment handles it.
	 */
	String keyword = "";

	/**
	 * Only the current page's fragment receives the key. The user tab takes it through setKeyword,
	 * while the other two use search.
	 */
	void search(String key) {
		this.keyword = key;
		switch (viewPager.getCurrentItem()) {
		case 0:
			if(articleFragment != null){
				articleFragment.search(key);
			}
			break;
		case 1:
			if (userFragment != null) {
				userFragment.setKeyword(key);
			}
			break;
		case 2:
			if (baikeFragment != null) {
				baikeFragment.search(key);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cencel:
			finish();
			break;
		case R.id.clear_search_text:
			// setText("") also fires SearchTextWatcher. The article and encyclopedia fragments are
			// then reset with onFirstHide, and the user fragment with tryLazyLoad.
			if(searchEdit != null){
				searchEdit.setText("");
				searchContent.setVisibility(View.INVISIBLE);
				if(articleFragment != null){
					articleFragment.onFirstHide();
				}
				if(userFragment != null){
					userFragment.tryLazyLoad();
				}
				if(baikeFragment != null){
					baikeFragment.onFirstHide();
				}
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The Timer is cancelled before super.onDestroy, so a pending keyboard task does not run
		// after the screen is gone.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		super.onDestroy();
	}
}
