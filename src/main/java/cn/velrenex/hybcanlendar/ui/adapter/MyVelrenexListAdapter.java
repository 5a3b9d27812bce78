/*
 * Lists score records, each showing its score_desc, the score, and the day_tag formatted by
 * ListUtil.formatDayTag. Rows with a positive score also show the addCountText view, which is
 * hidden for zero or negative scores.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.MyVelrenexBean;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

public class MyVelrenexListAdapter extends BaseAdapter {
    /**
     * The constructor always replaces this initial list with the one passed in, which is shared
     * rather than copied.
     */
    private ArrayList<MyVelrenexBean> beanList = new ArrayList<>();
    private Activity context;

    public MyVelrenexListAdapter(Activity context, ArrayList<MyVelrenexBean> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Clears focus from the activity's focused view before each row is built.
        View currentFocus = context.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        ViewHolder holder;
        // The row layout is inflated and its views looked up only when no recycled view is given.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.credits_record_listview_item, null);
            holder = new ViewHolder();
            holder.addCountText = (TextView) convertView.findViewById(R.id.credits_count_add);
            holder.sourceName = (TextView) convertView.findViewById(R.id.credits_source_name);
            holder.countText = (TextView) convertView.findViewById(R.id.credits_source_count);
            holder.timeText = (TextView) convertView.findViewById(R.id.credits_source_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyVelrenexBean bean = beanList.get(position);
        // A null entry leaves the recycled row's previous contents in place.
        if (bean != null) {
            holder.sourceName.setText(bean.score_desc);

            // Only scores above zero show the extra view: score 5 shows it with text 5, while 0 or
            // -3 hide it and show 0 or -3.
            if (bean.score > 0) {
                holder.addCountText.setVisibility(View.VISIBLE);
                // Concatenating with "" passes a String, so setText does not treat the int as a
                // resource id.
                holder.countText.setText("" + bean.score);
            } else {
                holder.addCountText.setVisibility(View.GONE);
                holder.countText.setText("" + bean.score);
            }
            holder.timeText.setText(ListUtil.formatDayTag(bean.day_tag));
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView sourceName;
        private TextView countText;
        private TextView timeText;
        private TextView addCountText;
    }
}
