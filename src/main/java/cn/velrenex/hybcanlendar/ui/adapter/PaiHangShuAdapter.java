/*
 * Renders the full ranking list: each row shows an avatar, name, score, topic count, essence count
 * and check-in count, plus a rank marker. The rank marker depends only on the row position, so the
 * list has to be in rank order already. The first three rows show a trophy image and every later
 * row shows the number i + 1.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.PaiHangBean;
import main.java.cn.velrenex.hybcanlendar.util.Constants;

/**
 * 排行榜活跃准妈
 *
 */
public class PaiHangShuAdapter extends BaseAdapter{

    private Activity activity;
    private List<PaiHangBean> list;

    public PaiHangShuAdapter(Activity activity, List<PaiHangBean> list) {
        this.activity = activity;
        this.list = list;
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
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Clears focus from the activity's focused view before each row is built.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }

        PaiHangBean bean = list.get(i);

        ViewHolder viewHolder = null;

        // A recycled view carries its holder in the tag; a new one is inflated, its views are
        // looked up once, and then it is tagged.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(activity, R.layout.item_paihang_shu, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (SimpleDraweeView) view.findViewById(R.id.iv_touxiang);
            viewHolder.nameText = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.contributionText = (TextView) view.findViewById(R.id.tv_gongxian);
            viewHolder.topicText = (TextView) view.findViewById(R.id.tv_huati);
            viewHolder.essenceText = (TextView) view.findViewById(R.id.tv_jinghua);
            viewHolder.checkinText = (TextView) view.findViewById(R.id.tv_qiandao);
            viewHolder.rankText = (TextView) view.findViewById(R.id.tv_paiming);
            viewHolder.rankIcon = (ImageView) view.findViewById(R.id.iv_paiming);
            viewHolder.rankLayout = (LinearLayout) view.findViewById(R.id.ll_paiming);
            view.setTag(viewHolder);
        }

        // The avatar URI is the bean's avatar with Constants.ARTICLE_HEADER_TAG appended.
        viewHolder.avatar.setImageURI(Uri.parse(bean.getAvatar() + Constants.ARTICLE_HEADER_TAG));

        // Concatenating with "" turns each value into a String so that setText never takes it as a
        // resource id; a null name shows as the text null.
        viewHolder.nameText.setText("" + bean.getName());
        viewHolder.contributionText.setText("" + bean.getScore());
        viewHolder.topicText.setText("" + bean.getTopic());
        viewHolder.essenceText.setText("" + bean.getTopic_jing());
        viewHolder.checkinText.setText("" +  bean.getCheckin());

        // Both the icon and the number layout are set on every bind, because a recycled row may
        // have shown the other form.
        if (i < 3) {
            viewHolder.rankLayout.setVisibility(View.GONE);
            viewHolder.rankIcon.setVisibility(View.VISIBLE);

            // Positions 0, 1 and 2 map to the first, second and third trophy drawables.
            switch (i) {
                case 0:
                    viewHolder.rankIcon.setImageResource(R.drawable.ico_jiangbei_one);
                    break;
                case 1:
                    viewHolder.rankIcon.setImageResource(R.drawable.ico_jiangbei_two);
                    break;
                case 2:
                    viewHolder.rankIcon.setImageResource(R.drawable.ico_jiangbei_three);
                    break;
            }
        } else {
            viewHolder.rankIcon.setVisibility(View.GONE);
            viewHolder.rankLayout.setVisibility(View.VISIBLE);
            // Ranks are one-based, so position 3 shows 4.
            viewHolder.rankText.setText("" + (i + 1));
        }

        return view;
    }

    private class ViewHolder {

        SimpleDraweeView avatar;
        TextView nameText;
        TextView contributionText;
        TextView topicText;
        TextView essenceText;
        TextView checkinText;
        TextView rankText;
        ImageView rankIcon;
        LinearLayout rankLayout;
    }
}
