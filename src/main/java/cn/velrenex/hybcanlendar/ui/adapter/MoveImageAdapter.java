/*
 * Supplies image cells for a grid, one per string in data. Each non-empty entry gets
 * Constants.ARTICLE_HEADER_TAG appended and is loaded as a URI into a SimpleDraweeView.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;

import main.java.cn.velrenex.hybcanlendar.util.Constants;

public class MoveImageAdapter extends BaseAdapter {
    private Context context;
    private String[] data;

    public MoveImageAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the string stored at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh cell is inflated on every call, and the recycled view passed in is not used.
        View v = LayoutInflater.from(context).inflate(R.layout.item_diary_image, null);
        ViewHolder holder;
        if (v != null) {
            holder = new ViewHolder();
            holder.image = (SimpleDraweeView) v.findViewById(R.id.diary_item_iamge);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // A null or empty entry leaves the image view without a URI.
        if (!TextUtils.isEmpty(data[position]))
            holder.image.setImageURI(Uri.parse(data[position] + Constants.ARTICLE_HEADER_TAG));


        return v;
    }


    class ViewHolder {
        SimpleDraweeView image;
    }
}
