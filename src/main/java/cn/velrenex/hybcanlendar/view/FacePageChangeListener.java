/*
 * Keeps FaceRelativeLayout's current index and page dots in step with its face ViewPager. current
 * is stored as one less than the pager index. Selecting the first or last page moves the pager one
 * page inward and marks that page's dot.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.velrenex.hybcanlendar.R;

class FacePageChangeListener implements ViewPager.OnPageChangeListener{
	final FaceRelativeLayout layout;
	
	FacePageChangeListener (FaceRelativeLayout frl) {
		this.layout = frl;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void onPageSelected(int index) {
		layout.current = index - 1;
		layout.draw_Point(index);
		// Example: with 5 dots, selecting index 4 moves the pager to page 3, and selecting index 0
		// moves it to page 1.
		if (index == layout.pointViews.size() - 1 || index == 0) {
			if (index == 0) {
				layout.vp_face.setCurrentItem(1);
				ImageView iv = (ImageView) layout.pointViews.get(1);
				iv.setBackgroundResource(R.drawable.d2);
			
			} else {
				layout.vp_face.setCurrentItem(index - 1);
				ImageView iv = (ImageView) layout.pointViews.get(index - 1);
				iv.setBackgroundResource(R.drawable.d2);
			}
		}
	}
}
