/*
 * Fills each letter row through a view holder: the child views are found once when a row is
 * inflated and kept in its tag, so recycled rows skip the lookups.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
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

import main.java.cn.velrenex.hybcanlendar.dao.LetterBean;

/**
 * 提醒消息: rows of letters with the author's avatar and name, the time, the text (content, or msg
 * when there is none) and the title of the post it belongs to. The list is held by reference.
 */
public class MessageNewAdapter extends BaseAdapter {

    private Activity context;
    private List<LetterBean> letters;

    public MessageNewAdapter(Activity context, List<LetterBean> letters) {
        this.context = context;
        this.letters = letters;
    }

    @Override
    public int getCount() {
        return letters.size();
    }

    @Override
    public Object getItem(int position) {
        return letters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.message_new_item, null);
            holder = new ViewHolder();
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.msg_head_image);
            holder.name = (TextView) convertView.findViewById(R.id.msg_name_text);
            holder.time = (TextView) convertView.findViewById(R.id.msg_time_text);
            holder.content = (TextView) convertView.findViewById(R.id.msg_content_text);
            holder.title = (TextView) convertView.findViewById(R.id.msg_title_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LetterBean letter = letters.get(position);
        // A null entry skips all binding, and the row keeps whatever it last showed.
        if (letter != null) {
            if (letter.author != null && !TextUtils.isEmpty(letter.author.avatar)) {
                holder.avatar.setImageURI(Uri.parse(letter.author.avatar));
            } else {
                // Cleared when the author or the avatar is missing, so a reused row keeps no
                // earlier picture.
                holder.avatar.setImageURI((Uri) null);
            }
            holder.name.setText(letter.author != null ? letter.author.loginname : "");
            holder.time.setText(letter.friendly_date);
            // Empty or null content falls back to msg: content "" with msg "x" shows "x".
            holder.content.setText(!TextUtils.isEmpty(letter.content) ? letter.content : letter.msg);
            holder.title.setText(letter.title);
        }
        return convertView;
    }

    /**
     * One holder per inflated row, reached through the row view's tag.
     */
    private class ViewHolder {
        SimpleDraweeView avatar;
        TextView name;
        TextView time;
        TextView content;
        TextView title;
    }
}
