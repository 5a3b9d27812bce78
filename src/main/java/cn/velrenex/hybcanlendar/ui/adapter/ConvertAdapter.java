/*
 * Binds exchange records to list rows. Each row shows the gift name, score and image, an optional
 * delivery address, and a status label with a time. The time is taken from ensure_at or create_at
 * depending on ex_state. Rows are recycled through a ConvertHolder stored in the view tag, so
 * every field is rewritten on each bind, including when the value is empty.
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

import java.util.ArrayList;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.Convert;

/**
 * 兑换记录listview Adapter
 */
public class ConvertAdapter extends BaseAdapter {

	private List<Convert> convertsList = new ArrayList<Convert>();
	/**
	 * getView calls getCurrentFocus on this, which is why the constructor needs an Activity rather
	 * than a plain Context.
	 */
	private Activity context; 
	
	public ConvertAdapter(Activity context, List<Convert> convertsList) {
		super();
		this.context = context; 
		this.convertsList = convertsList;
	}

	@Override
	public int getCount() {
		return convertsList.size();
	}

	@Override
	public Object getItem(int position) {
		return convertsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 清除当前焦点
		View currentFocus = context.getCurrentFocus();
		if(currentFocus != null){
			currentFocus.clearFocus(); 
		} 
		
		ConvertHolder holder;
		
		if(convertView == null) {
			
			convertView = LayoutInflater.from(context).inflate(R.layout.convert_item, null); 
			holder = new ConvertHolder();
			holder.image = (SimpleDraweeView) convertView.findViewById(R.id.convert_image);
			holder.title = (TextView) convertView.findViewById(R.id.convert_title);
			holder.number = (TextView) convertView.findViewById(R.id.convert_number);
			holder.status = (TextView) convertView.findViewById(R.id.jisong_status);
			holder.time = (TextView) convertView.findViewById(R.id.convert_time);
			holder.address = (TextView) convertView.findViewById(R.id.address_content);
			convertView.setTag(holder);
		}else {
			holder = (ConvertHolder) convertView.getTag();
		}
		
		// Each field is set on both branches, either to its text or to empty. Otherwise a recycled
		// row would still show the previous record's value.
		if(!TextUtils.isEmpty(convertsList.get(position).getGift_name())) {
			holder.title.setText(convertsList.get(position).getGift_name());
		}else {
			holder.title.setText("");
		}
		
		if(!TextUtils.isEmpty(convertsList.get(position).getEx_score())) {
			holder.number.setText(convertsList.get(position).getEx_score());
		}else {
			holder.number.setText("");
		}
		
		if(!TextUtils.isEmpty(convertsList.get(position).getGift_img())) { 
			holder.image.setImageURI(Uri.parse(convertsList.get(position).getGift_img()));  
		}else {
			holder.image.setImageURI((Uri) null);
		}
		
		// A record without an address hides the address view entirely rather than showing it
		// blank.
		if(!TextUtils.isEmpty(convertsList.get(position).getUser_addr())) {
			holder.address.setVisibility(View.VISIBLE);
			holder.address.setText(convertsList.get(position).getUser_addr());
		}else {
			holder.address.setVisibility(View.GONE);
		}
		
		// An ex_state of "1" picks the shipped label and the ensure_at time. Any other value picks
		// the processing label and the create_at time.
		if(convertsList.get(position).getEx_state().equals("1")) {
			holder.status.setText("已寄送");
			 
			// Only the text before the first "T" is shown, because split puts it at index 0. A
			// value containing no "T" yields one element holding the whole string. An empty value
			// gives null here, and the time is left blank.
			String[] composedata = TextUtils.isEmpty(convertsList.get(position).getEnsure_at()) ? null : convertsList.get(position).getEnsure_at().split("T");
			if(!TextUtils.isEmpty(convertsList.get(position).getEnsure_at()) && composedata != null && composedata.length > 0) {
				holder.time.setText("寄送时间: " + composedata[0]);
			}else {
				holder.time.setText("");
			}
		} else {
			holder.status.setText("处理中");
			
			String[] composedata = TextUtils.isEmpty(convertsList.get(position).getCreate_at()) ? null : convertsList.get(position).getCreate_at().split("T");
			if(!TextUtils.isEmpty(convertsList.get(position).getCreate_at()) && composedata != null && composedata.length > 0) {	
				holder.time.setText("兑换时间: " + composedata[0]);
			}else {
				holder.time.setText("");
			}
		}
		
		return convertView;
	}

	private class ConvertHolder {
		SimpleDraweeView image;
		TextView title;
		TextView number;
		TextView time;
		TextView status;
		TextView address;
	}
	
}
