package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedRequest;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiBean;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

/**
 * Circle rows of the circle home: the first row carries the list's title (and for my circles a
 * "more" link), each row a circle's logo, name and title with a join or leave button.
 */
public class GroupAdapter extends BaseAdapter {

    /** What the screen does for the "more" link and for a circle. */
    public interface GroupAdapterListener {
        void onGroupClick(String id, String title);

        void onMoreClick();
    }

    /** Told about a join or leave request of a row. */
    public interface OnGroupActionListener {
        void onRequestStart();

        void onRequestEnd();

        void onGroupChanged();
    }

    /** Told how a join or leave request ended. */
    interface ChangeCallBack {
        void onChangeSuccess();

        void onChangeFailed();
    }

    final Context mContext;
    private final List<QuanZiBean> list;
    private final String title;
    private final boolean isMy;
    private final GroupAdapterListener listener;
    private QuanZiBean changing;
    private String changingOption;

    /** The row whose request ended well takes its new state; a failed one keeps its old. */
    final ChangeCallBack callBack = new ChangeCallBack() {
        @Override
        public void onChangeSuccess() {
            changing.setIs_concern("add".equals(changingOption) ? 1 : 0);
            notifyDataSetChanged();
        }

        @Override
        public void onChangeFailed() {
        }
    };

    public GroupAdapter(Context context, List<QuanZiBean> list, String title, boolean isMy,
                        GroupAdapterListener listener) {
        this.mContext = context;
        this.list = list;
        this.title = title;
        this.isMy = isMy;
        this.listener = listener;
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_group, null);
        }
        QuanZiBean bean = list.get(position);
        view.findViewById(R.id.ll_group_head).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_group_head)).setText(title);
        TextView more = (TextView) view.findViewById(R.id.tv_group_more);
        more.setVisibility(isMy ? View.VISIBLE : View.GONE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClick();
            }
        });
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            ((SimpleDraweeView) view.findViewById(R.id.iv_group_logo)).setImageURI(Uri.parse(bean.getAvatar()));
        } else {
            ((SimpleDraweeView) view.findViewById(R.id.iv_group_logo)).setImageURI((Uri) null);
        }
        ((TextView) view.findViewById(R.id.tv_group_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.tv_group_title)).setText(bean.getTitle());
        TextView action = (TextView) view.findViewById(R.id.tv_group_action);
        if (bean.getIs_concern() == 1) {
            action.setText("退出");
            action.setOnClickListener(new QuanZiDeleteListener(this, bean));
        } else {
            action.setText("加入");
            action.setOnClickListener(new QuanZiAddListener(this, bean));
        }
        view.findViewById(R.id.ll_group_item).setOnClickListener(new QuanZiOpenListener(this, bean));
        return view;
    }

    /** Joins ("add") or leaves ("del") the circle on the server. */
    void ChangeType(String option, QuanZiBean bean) {
        changing = bean;
        changingOption = option;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(mContext, "user_accesstoken", ""));
        params.put("quanzi_id", bean.get_id());
        params.put("option", option);
        FeedRequest.fetchFeedWithContext(BaseFeed.class, mContext, FeedRequest.buildUrl("api/v1/quanzi/option"),
                params, new GroupActionCallback(this, "add".equals(option) ? "加入" : "退出"));
    }
}
