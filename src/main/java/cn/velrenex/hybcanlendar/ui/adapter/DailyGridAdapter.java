/*
 * Binds DailyListBean entries to grid cells showing name, exchange score and image. Spacer views
 * around each cell are toggled by position: even positions show the left spacer, odd positions the
 * right, and the first two positions also show the top spacer. The context must be an Activity,
 * since getView casts it to clear focus.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.DailyListBean;

public class DailyGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<DailyListBean> dataList;
	
	public DailyGridAdapter(Context context, ArrayList<DailyListBean> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 清除当前焦点
		View currentFocus = ((Activity)context).getCurrentFocus();
		if(currentFocus != null){
			currentFocus.clearFocus(); 
		} 		
		
		GridHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.daily_grid_item, null);
			holder = new GridHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.daily_image);
			holder.name = (TextView) convertView.findViewById(R.id.daily_name);
			holder.needMoney = (TextView) convertView.findViewById(R.id.daily_needmoney);
			holder.marginLeft = convertView.findViewById(R.id.margin_left);
			holder.marginRight = convertView.findViewById(R.id.margin_right);
			holder.marginBottom = convertView.findViewById(R.id.margin_bottom);
			holder.marginTop = convertView.findViewById(R.id.margin_top);
			convertView.setTag(holder);
		} else {
			holder = (GridHolder) convertView.getTag();
		}

		// Name and score are set on every bind. The image is only loaded when the entry has a
		// non-empty img address.
		holder.name.setText(dataList.get(position).getName());
		holder.needMoney.setText(dataList.get(position).getEx_score());
		
		if (!TextUtils.isEmpty(dataList.get(position).getImg())) {
			holder.image.setImageURI(Uri.parse(dataList.get(position).getImg()));
		}
		
		// Parity picks the side: position 4 shows the left spacer and hides the right, and
		// position 5 does the reverse. Both spacers are set each time because recycled cells move
		// between positions.
		if (position % 2 == 0) {
			holder.marginLeft.setVisibility(View.VISIBLE);
			holder.marginRight.setVisibility(View.GONE);
		} else {
			holder.marginLeft.setVisibility(View.GONE);
			holder.marginRight.setVisibility(View.VISIBLE);
		}
		
		// Positions 0 and 1 get the top spacer; position 2 and later hide it.
		if (position < 2) {
			holder.marginTop.setVisibility(View.VISIBLE);
		} else {
			holder.marginTop.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	private class GridHolder {

		ImageView image;
		TextView name;
		TextView needMoney;
		View marginLeft;
		View marginRight;
		View marginBottom;
		View marginTop;
	}

}
