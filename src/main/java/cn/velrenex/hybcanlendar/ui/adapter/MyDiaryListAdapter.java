/*
 * Renders diary entries as rows showing a year, a month-day pair, the entry text and an optional
 * nested image grid. Row backgrounds alternate between white and the fixed color 0xfff5f3f0 by
 * position. A row with images gets a new MoveImageAdapter over the entry's result_imgs, so the
 * inner grid is rebuilt each time the row is drawn.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.MyDiaryListBean;
import main.java.cn.velrenex.hybcanlendar.widget.NoScrollGridView;

public class MyDiaryListAdapter extends BaseAdapter {
    ArrayList<MyDiaryListBean> list;
    private LayoutInflater inflater;
    private Context context;

    public MyDiaryListAdapter(Context context, ArrayList<MyDiaryListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only for a newly inflated row; recycled rows reuse the holder
        // in their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_diary_all, null);
            viewHolder = new ViewHolder();
            viewHolder.monthText = (TextView) view.findViewById(R.id.month);
            viewHolder.yearText = (TextView) view.findViewById(R.id.year);
            viewHolder.contentText = (TextView) view.findViewById(R.id.diary_content);
            viewHolder.imageGrid = (NoScrollGridView) view.findViewById(R.id.image_grid);
            viewHolder.panel = (LinearLayout) view.findViewById(R.id.ll_panter);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MyDiaryListBean bean = list.get(position);
        // A null entry leaves the recycled row showing whatever it displayed last.
        if (bean != null) {
            // Even positions are white and odd ones 0xfff5f3f0, and both the panel and the grid
            // are set so that the grid matches its row.
            if (position % 2 == 0) {
                viewHolder.panel.setBackgroundColor(Color.WHITE);
                viewHolder.imageGrid.setBackgroundColor(Color.WHITE);

            } else {
                viewHolder.panel.setBackgroundColor(0xfff5f3f0);
                viewHolder.imageGrid.setBackgroundColor(0xfff5f3f0);
            }

            // Example: opt_date "a-b-c" splits into three parts, giving month text "b-c" and year
            // text "a"; a null or empty date keeps the array empty.
            String[] dates = {};
            if (!TextUtils.isEmpty(bean.opt_date)) {
                dates = bean.opt_date.split("\\-");
            }
            // Anything other than exactly three parts clears both date views.
            if (dates.length == 3) {
                viewHolder.monthText.setText(dates[1] + "-" + dates[2]);
                viewHolder.yearText.setText(dates[0]);
            } else {
                viewHolder.monthText.setText("");
                viewHolder.yearText.setText("");
            }
            // An empty opt_info clears the content view as well.
            if (!TextUtils.isEmpty(bean.opt_info)) {
                viewHolder.contentText.setText(bean.opt_info);

            } else {
                viewHolder.contentText.setText("");
            }
            if (bean.result_imgs != null && bean.result_imgs.length > 0) {
                viewHolder.imageGrid.setVisibility(View.VISIBLE);
                // A new adapter on each bind makes the grid show exactly this entry's images, even
                // when the row view is recycled.
                MoveImageAdapter adapter = new MoveImageAdapter(context, bean.result_imgs);
                viewHolder.imageGrid.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {
                // GONE rather than INVISIBLE, so rows without images leave no space for the grid.
                viewHolder.imageGrid.setVisibility(View.GONE);
            }

            // The grid is made non-focusable, non-clickable and disabled so that it does not
            // capture focus or clicks on the row.
            viewHolder.imageGrid.setFocusable(false);
            viewHolder.imageGrid.setClickable(false);
            viewHolder.imageGrid.setPressed(false);
            viewHolder.imageGrid.setEnabled(false);
        }
        return view;
    }

    class ViewHolder {
        TextView monthText;
        TextView yearText;
        TextView contentText;
        NoScrollGridView imageGrid;
        LinearLayout panel;

    }
}
