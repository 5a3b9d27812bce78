/*
 * Feeds a grid of ChatBiaoqing face icons, each cell showing the drawable whose id the entry
 * holds. The delete icon is handled on its own branch, and entries without a character show as
 * empty cells. The count is captured from the list size in the constructor. getCount therefore
 * keeps that number even if the list length changes later.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.velrenex.hybcanlendar.R;

import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.ChatBiaoqing;

public class FaceAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater inflater; 
	private List<ChatBiaoqing> data; 
	private int size = 0;

	public FaceAdapter(Context mContext, List<ChatBiaoqing> data) {
		this.inflater = LayoutInflater.from(mContext);
		this.data = data;
		this.size = data.size();
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return this.size;
	}

	@Override
	public Object getItem(int position) {
		// A position beyond the list returns null rather than throwing.
		if(data != null && data.size() > position) {
			return data.get(position);
		}
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatBiaoqing chatBiaoqing = data.get(position); 
		
		FaceHolder holder; 
		if (convertView == null) {

			holder = new FaceHolder();
			
			convertView = inflater.inflate(R.layout.item_face, null);
			holder.image = (ImageView) convertView.findViewById(R.id.item_iv_face);
			convertView.setTag(holder);
		} else {
			holder = (FaceHolder) convertView.getTag(); 
		}

		// The delete icon is recognised by comparing its id with the face_del_icon drawable. It
		// gets no background and no tag.
		if(chatBiaoqing.getId() == R.drawable.face_del_icon) {
			convertView.setBackgroundDrawable(null); 
			holder.image.setImageResource(chatBiaoqing.getId()); 
		}else{
			
			if (TextUtils.isEmpty(chatBiaoqing.getCharacter())){
				convertView.setBackgroundDrawable(null); 
				holder.image.setImageDrawable(null); 
			}else{
				// The entry is stored on the image view's tag, so code holding that view can read
				// back which face the cell shows.
				holder.image.setTag(chatBiaoqing);
				holder.image.setImageResource(chatBiaoqing.getId()); 
			}
		}
		return convertView; 
		
	}

	class FaceHolder {
		public ImageView image; 
	}
	
}
