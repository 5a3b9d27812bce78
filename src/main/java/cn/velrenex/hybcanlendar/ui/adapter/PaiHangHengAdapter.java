/*
 * Shows ranking avatars in a horizontal strip, at most eight of them. Each cell is one
 * SimpleDraweeView loaded from the bean's avatar with AppConstants.articleHeader appended.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolix.AppConstants;

import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.PaiHangBean;

/**
 * 排行榜活跃准妈
 *
 */
public class PaiHangHengAdapter extends BaseAdapter {

    private Activity activity;
    private List<PaiHangBean> list;

    public PaiHangHengAdapter(Activity activity, List<PaiHangBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Caps the count at eight: a list of 12 yields 8 and a list of 5 yields 5, so getView is
        // never asked for a position past 7.
        return list.size() <= 8 ? list.size() : 8;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Clears focus from the activity's focused view before each cell is built.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }

        final PaiHangBean bean = list.get(i);

        ViewHolder viewHolder = null;

        // A recycled view carries its holder in the tag; otherwise a new one is inflated and
        // tagged.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(activity, R.layout.item_paihang_heng, null);
            viewHolder = new ViewHolder();
            viewHolder.logo = (SimpleDraweeView) view.findViewById(R.id.iv_logo);
            view.setTag(viewHolder);
        }

        viewHolder.logo.setImageURI(Uri.parse(bean.getAvatar() + AppConstants.articleHeader));

        return view;
    }

    private class ViewHolder {

        SimpleDraweeView logo;
    }
}
