/*
 * Abstract base over the support PagerAdapter that exposes page width through the public
 * computePageWidth, which defers to any subclass override of getPageWidth.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
    @Override
    public  float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
    public float computePageWidth(int position){
        return getPageWidth(position);
    }
}
