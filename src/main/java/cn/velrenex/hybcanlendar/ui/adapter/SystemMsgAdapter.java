/*
 * Shows system messages in a list, each row with an optional image, a title, a time and a content
 * text. The adapter keeps the caller's list and lets the caller append to it with setData or empty
 * it with clearItem. getView builds each row around a cached view holder.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import java.util.ArrayList;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.SystemMsgBean;

/**
 * 系统消息
 */
public class SystemMsgAdapter extends BaseAdapter {

	/**
	 * Same list object the caller passed in. setData and clearItem change it in place without
	 * notifying the list, so the caller must call notifyDataSetChanged afterwards.
	 */
	private ArrayList<SystemMsgBean> data;
	private Context context;

	public SystemMsgAdapter(Context context, List<SystemMsgBean> data) {

		this.context = context;
		// The caller must pass an ArrayList; any other List type fails this cast with
		// ClassCastException.
		this.data = (ArrayList< SystemMsgBean>) data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public SystemMsgBean getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public void  setData(List<SystemMsgBean> beans) {
		data.addAll(beans);
	}
	
	public void clearItem() {
		data.clear();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The context must be an Activity for this cast; the currently focused view loses focus
		// before each row is bound.
		View v = ((Activity) context).getCurrentFocus();
		if (v != null)
			v.clearFocus();
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.system_msg_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.msg_image);
			holder.title = (TextView) convertView.findViewById(R.id.msg_title_text);
			holder.time = (TextView) convertView.findViewById(R.id.msg_time_text);
			holder.content = (TextView) convertView.findViewById(R.id.msg_content_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SystemMsgBean systemMsgBean = data.get(position);
		if(systemMsgBean!=null){
			String imageUrl = systemMsgBean.img;
			// The image is set to GONE when there is no URL, so the row takes no space for it.
			if(!TextUtils.isEmpty(imageUrl)){
				holder.image.setImageURI(Uri.parse(imageUrl));
				holder.image.setVisibility(View.VISIBLE);
			}else{
				holder.image.setVisibility(View.GONE);
			}
			String title = systemMsgBean.title;
			String content = systemMsgBean.msg;
			String time = systemMsgBean.friendly_date;
			// Empty values are written as "" rather than skipped, so a recycled row never keeps
			// the previous message's text.
			if(!TextUtils.isEmpty(title))
				holder.title.setText(title);
			else
				holder.title.setText("");
			if(!TextUtils.isEmpty(content))
				holder.content.setText(content);
			else
				holder.content.setText("");
			if(!TextUtils.isEmpty(time))
				holder.time.setText(time);
			else
				holder.time.setText("");
		}
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView title;
		TextView time;
		TextView content;
	}
}
