package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.FoundBean;

/**
 * Rows of the encyclopedia article lists (daily read, guide tips, skills, search, saved): the
 * article's picture, title, summary, date and like count. The list is kept by reference.
 */
public class HaoYunBaiKeAdapter extends BaseAdapter {

    private Context context;
    private List<FoundBean> data;

    /**
     * type names the list the rows come from ("found_dayread", "found_save" …); every list draws
     * its rows alike.
     */
    public HaoYunBaiKeAdapter(Context context, List<FoundBean> data, String type) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FoundBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_baike, parent, false);
            holder = new ViewHolder();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.baike_image);
            holder.title = (TextView) convertView.findViewById(R.id.baike_title);
            holder.summary = (TextView) convertView.findViewById(R.id.baike_summary);
            holder.info = (TextView) convertView.findViewById(R.id.baike_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FoundBean bean = data.get(position);
        // Rows without a picture hide the image view, so a recycled row keeps no old picture.
        if (!TextUtils.isEmpty(bean.art_img)) {
            holder.image.setImageURI(Uri.parse(bean.art_img));
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.title.setText(bean.art_title);
        holder.summary.setText(bean.art_summary);
        holder.info.setText((bean.friendly_date == null ? "" : bean.friendly_date + "  ")
                + bean.art_like_count + "人喜欢");
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView image;
        TextView title;
        TextView summary;
        TextView info;
    }
}
