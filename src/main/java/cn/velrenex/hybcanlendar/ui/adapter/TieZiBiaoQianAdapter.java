/*
 * Shows a list of tag names, drawing one entry highlighted as chosen by the public select index.
 * Each getView call reuses the row's holder and sets both the background and the text color. That
 * way the highlight follows select even when rows are recycled.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.TieZiBiaoQianBean;

public class TieZiBiaoQianAdapter extends BaseAdapter {

    private List<TieZiBiaoQianBean> list;
    private Context mContext;
    /**
     * Position of the highlighted row, or -1 for none. Callers set it directly and must refresh
     * the list for the change to show.
     */
    public int select = -1;

    public TieZiBiaoQianAdapter(Context context, List<TieZiBiaoQianBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The context must be an Activity for this cast; its focused view is cleared before
        // binding.
        Activity activity = (Activity) mContext;
        View v = activity.getCurrentFocus();
        if (v != null)
            v.clearFocus();
        TieZiBiaoQianBean bean = list.get(i);
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.item_tiezibiaoqian, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        holder.tv_name.setText(bean.getName());
        // Example: with select = 2, row 2 gets the pink frame and pink text, while rows 0, 1 and 3
        // get the gray frame and new_color_gary_66 text.
        if (select == i) {
            holder.rl_main.setBackgroundResource(R.drawable.frame_circular_pink);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.pink));
        } else {
            holder.rl_main.setBackgroundResource(R.drawable.frame_circular_gray);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.new_color_gary_66));
        }
        return view;
    }

    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.rl_main)
        RelativeLayout rl_main;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
