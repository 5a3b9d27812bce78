/*
 * Shows a list of users with avatar, name, counts and a follow or unfollow button, and sends
 * follow changes over the network. Button listeners lead to addFriend, which posts the add or
 * cancel request with the stored access token and the row's uid. The result goes to a
 * FriendAttentionCallback. addAttention and cancleAttention then take a Message whose obj is the
 * row's FriendHolder and whose data bundle holds "position". They update that bean's fans_count
 * and is_concern, and refresh the row only if the holder still shows that position.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedRequest;

import java.util.ArrayList;
import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.FriendListBean;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

public class FriendListAdapter extends BaseAdapter {

	BaseFeed baseFeed;
	Activity context;
	private ArrayList<FriendListBean> friendListBeans;
	Handler mHandler;
	private static final int ADD_ATTENTION = 3;
	private static final int CANCLE_ATTENTION = 4;

	public static final int ADD_FRI_FAIL = 9;
	public static final int CANCLEADD_FRI_FAIL = 11;

	/**
	 * The handler passed in receives the message that addFriend sends. The Activity supplies focus
	 * handling, preferences and the request context.
	 */
	public FriendListAdapter(Activity context, ArrayList<FriendListBean> friendListBeans, Handler handler) {
		this.context = context;
		this.friendListBeans = friendListBeans;
		this.mHandler = handler;
	}

	@Override
	public int getCount() {
		return friendListBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return friendListBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 清除当前焦点
		View currentFocus = context.getCurrentFocus();
		if(currentFocus != null){
			currentFocus.clearFocus(); 
		} 		
		
		FriendHolder holder;
		if (convertView == null) {
			holder = new FriendHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.friend_item_layout, null);
			holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.friend_head_image);
			holder.name = (TextView) convertView.findViewById(R.id.friend_name_text);
			holder.dynamicText = (TextView) convertView.findViewById(R.id.dongtai_text);
			holder.fansText = (TextView) convertView.findViewById(R.id.fensi_text);
			holder.btnLayout = (FrameLayout) convertView.findViewById(R.id.btn_layout);
			holder.addBtnLayout = (LinearLayout) convertView.findViewById(R.id.add_btn_layout);
			holder.cancelBtnLayout = (LinearLayout) convertView.findViewById(R.id.cancle_btn_layout);
			convertView.setTag(holder);
		} else {
			holder = (FriendHolder) convertView.getTag();
		}
		// Both button states are reset before the bean check, so a recycled row shows the follow
		// button even when its bean is null.
		holder.addBtnLayout.setVisibility(View.VISIBLE);
		holder.cancelBtnLayout.setVisibility(View.GONE);
		// Recording the position lets addAttention and cancleAttention tell whether this holder
		// has since been reused for another row.
		holder.position = position;
		final FriendListBean bean = friendListBeans.get(position);
		if (bean != null) {
			// 头像
			if (!TextUtils.isEmpty(bean.avatar)) { // 对方头像地址不为空
				holder.avatar.setImageURI(Uri.parse(bean.avatar));
			} else {
				holder.avatar.setImageURI((Uri) null);
			}

			if (!TextUtils.isEmpty(bean.uid)) {
				// When the row's uid equals the stored user_id, the row is the current user. The
				// avatar click is then removed and the follow buttons are hidden.
				String queue = UserPrefs.getString(context, "user_id", "");
				if (!queue.equals(bean.uid)) {
					holder.avatar.setOnClickListener(new FriendProfileClickListener(FriendListAdapter.this, bean));
					holder.btnLayout.setVisibility(View.VISIBLE);
				} else {
					holder.avatar.setOnClickListener(null);
					holder.btnLayout.setVisibility(View.GONE);
				}
			}

			// 昵称
			if (!TextUtils.isEmpty(bean.name)) {
				holder.name.setText(bean.name);
			} else {
				holder.name.setText("");
			}
			// 访问空间人的动态总数
			holder.dynamicText.setText("动态 " + bean.concern_count);
			// 访问空间人的粉丝总数
			holder.fansText.setText("粉丝 " + bean.fans_count);

			// An is_concern of 1 shows the cancel button; any other value shows the add button.
			if (bean.is_concern == 1) {
				holder.addBtnLayout.setVisibility(View.GONE);
				holder.cancelBtnLayout.setVisibility(View.VISIBLE);
			} else {
				holder.addBtnLayout.setVisibility(View.VISIBLE);
				holder.cancelBtnLayout.setVisibility(View.GONE);
			}

			// New listeners are built on every bind with the current holder and position, so a
			// recycled row does not act on its old entry.
			holder.addBtnLayout.setOnClickListener(new FriendAddClickListener(this, holder, position));

			holder.cancelBtnLayout.setOnClickListener(new FriendRemoveClickListener(this, holder, position));
			
		}

		return convertView;
	}

	class FriendHolder {
		SimpleDraweeView avatar;
		TextView name;
		TextView dynamicText;
		TextView fansText;
		FrameLayout btnLayout;
		LinearLayout addBtnLayout;
		LinearLayout cancelBtnLayout;
		int position;

		private FriendHolder() {
		}
	}

	/** 添加/取消关注 */
	final void addFriend(final boolean attention, final FriendHolder holder, final int position) {

		// A message with what 6 goes to the caller's handler before the request is built.
		mHandler.sendEmptyMessage(6);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
		// The uid is read from the list at call time, so position must still index the intended
		// user.
		params.put("uid", friendListBeans.get(position).uid);
		String url = "";
		// attention true selects the add endpoint and false the cancel endpoint.
		// FeedRequest.buildUrl turns the relative path into the request address.
		if (attention) {
			url = "api/v1/user_rel/concern/add";
		} else {
			url = "api/v1/user_rel/concern/cancel";
		}
		FeedRequest.fetchFeedWithContext(BaseFeed.class, context,
				FeedRequest.buildUrl(url), params, new FriendAttentionCallback(FriendListAdapter.this, attention, holder, position));

	}

	/**
	 * @description 添加关注
	 * @param message
	 */
	final void addAttention(Message message) {

		FriendHolder holder = (FriendHolder) message.obj;
		int position = message.getData().getInt("position");

		// The bean is updated before the holder check, so the list data stays right even if the
		// row has scrolled away, and the next getView shows it. For example, a fans_count of 5
		// becomes 6 and the row reads "粉丝 6".
		int fansCount = friendListBeans.get(position).fans_count;
		friendListBeans.get(position).fans_count = ++fansCount;
		friendListBeans.get(position).is_concern = 1;
		if (holder.position != position) {
			return;
		}
		holder.fansText.setText("粉丝 " + fansCount);
		holder.addBtnLayout.setVisibility(View.GONE);
		holder.cancelBtnLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * @description 取消关注
	 * @param message
	 */
	final void cancleAttention(Message message) {

		FriendHolder holder = (FriendHolder) message.obj;
		int position = message.getData().getInt("position");

		// Works like addAttention in reverse: 6 fans drop to 5, is_concern becomes 0, and the add
		// button returns, again only on a holder still at this position.
		int fansCount = friendListBeans.get(position).fans_count;
		friendListBeans.get(position).fans_count = --fansCount;
		friendListBeans.get(position).is_concern = 0;
		if (holder.position != position) {
			return;
		}
		holder.fansText.setText("粉丝 " + fansCount);
		holder.addBtnLayout.setVisibility(View.VISIBLE);
		holder.cancelBtnLayout.setVisibility(View.GONE);
	}

	/**
	 * A FriendAttentionHandler wrapping this adapter, created when the adapter is constructed.
	 */
	Handler handler = new FriendAttentionHandler(FriendListAdapter.this);
}
