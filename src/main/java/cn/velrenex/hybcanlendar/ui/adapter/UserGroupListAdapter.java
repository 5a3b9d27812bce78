/*
 * Lists group entries, each with an avatar, a name, a subtitle, a title and an optional first
 * image, and makes each entry's content area clickable. getView inflates hospital_home_item_layout
 * once per row and caches its views in a holder. It then fills each field from the bean at that
 * position, writing empty text or a null image where a value is missing so recycled rows drop old
 * content.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.UserGroupBean;
import main.java.cn.velrenex.hybcanlendar.util.Constants;

public class UserGroupListAdapter extends BaseAdapter {

    private ArrayList<UserGroupBean> userGroupBeans;
    /**
     * Must be an Activity, because getView uses it both to clear focus and to inflate rows.
     */
    Activity context;
    /**
     * The caller's list is kept as it is and read on every call.
     */
    public UserGroupListAdapter(Activity context, ArrayList<UserGroupBean> userGroupBeans) {
        this.context = context;
        this.userGroupBeans = userGroupBeans;
    }

    @Override
    public int getCount() {
        return userGroupBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return userGroupBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = context.getCurrentFocus();
        if (v != null)
            v.clearFocus();
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hospital_home_item_layout, null);
            holder = new ViewHolder();
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.user_icon_image);
            holder.name = (TextView) convertView.findViewById(R.id.user_name_text);
            holder.sendTime = (TextView) convertView.findViewById(R.id.user_sendtime_text);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.user_group_content_layout);
            holder.contentText = (TextView) convertView.findViewById(R.id.user_group_content_text);
            holder.contentImage = (SimpleDraweeView) convertView.findViewById(R.id.user_group_content_image);
             convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final UserGroupBean bean = userGroupBeans.get(position);
        if(bean!=null){
            String headerImg = bean.avatar;
            if(!TextUtils.isEmpty(headerImg))
                holder.icon.setImageURI(Uri.parse(headerImg));
            else
                holder.icon.setImageURI((Uri) null);
            String name = bean.name;
            if(!TextUtils.isEmpty(name))
                holder.name.setText(name);
            else
                holder.name.setText("");
            String timeText = bean.sub_title;
            if(!TextUtils.isEmpty(timeText))
                holder.sendTime.setText(timeText);
            else
                holder.sendTime.setText("");
            String articleTitle = bean.title;
            if(!TextUtils.isEmpty(articleTitle))
                holder.contentText.setText(articleTitle);
            else
                holder.contentText.setText("");
            // imgs holds comma-separated URLs; only the first is shown, with
            // Constants.ARTICLE_HEADER_TAG appended. Example: "a.jpg,b.jpg" loads "a.jpg" followed
            // by that tag.
            String images = bean.imgs;
            if(!TextUtils.isEmpty(images)){
                String image = images.split(",")[0];
                holder.contentImage.setImageURI(Uri.parse(image+ Constants.ARTICLE_HEADER_TAG));
                holder.contentImage.setVisibility(View.VISIBLE);
            }else{
                holder.contentImage.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so it always carries this row's current bean
            // rather than one from before recycling.
            holder.contentLayout.setOnClickListener(new UserGroupArticleClickListener(this,bean));

        }else{
            // A null bean only hides the content image; the other views keep what they showed.
            holder.contentImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the views found once per inflated row, so rebinding skips findViewById.
     */
    private class ViewHolder {
        SimpleDraweeView icon;
        TextView name;
        TextView sendTime;
        LinearLayout contentLayout;
        TextView contentText;
        SimpleDraweeView contentImage;
    }



}
