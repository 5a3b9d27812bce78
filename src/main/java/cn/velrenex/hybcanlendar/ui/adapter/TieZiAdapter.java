/*
 * Lists group posts, filling each row with the author name, title, view and reply counts, time,
 * and a set of tags and markers. getView reuses rows through a ButterKnife-bound ViewHolder. It
 * sets every visibility explicitly, because a recycled row may still show another post's state.
 * Top posts get a compact look: a smaller title, with ll_bottom, iv_img and the tags hidden.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.ArticleAuthorBean;
import main.java.cn.velrenex.hybcanlendar.dao.GroupArticleBean;

public class TieZiAdapter extends BaseAdapter {

    /**
     * The constructor replaces this initial list with the caller's list, so the caller's list
     * object is the one read here.
     */
    private List<GroupArticleBean> groupArticleBeans = new ArrayList<>();
    private Activity context;

    public TieZiAdapter(Activity context, List<GroupArticleBean> groupArticleBeans) {
        this.context = context;
        this.groupArticleBeans = groupArticleBeans;
    }

    @Override
    public int getCount() {
        return  groupArticleBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return groupArticleBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context is an Activity; its focused view is cleared before each row is bound.
        View v = context.getCurrentFocus();
        if (v != null)
            v.clearFocus();
        ViewHolder holder;
        if(null==convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tiezi, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        GroupArticleBean bean;
        // Guards against a position past the end of the list. Such a row, or a null bean, is
        // returned without being rebound.
        if (groupArticleBeans.size() > position) {
            bean = groupArticleBeans.get(position);
            if (bean != null) {
                ArticleAuthorBean authorBean = bean.author;
                if (authorBean != null && !TextUtils.isEmpty(authorBean.loginname)) {
                    holder.iv_yonghuming.setText(authorBean.loginname);
                } else {
                    holder.iv_yonghuming.setText("");
                }
                holder.tv_title.setText(bean.title);
                // Appending "" makes a String; passing the int itself to setText would look it up
                // as a string resource id.
                holder.tv_chakan.setText(bean.visit_count + "");
                // hot_tag is hidden in both branches and then decided by fire below, so for posts
                // that are not top, fire alone controls it.
                if (bean.good) {
                    holder.jinghua_tag.setVisibility(View.VISIBLE);
                    holder.hot_tag.setVisibility(View.GONE);
                } else {
                    holder.jinghua_tag.setVisibility(View.GONE);
                    holder.hot_tag.setVisibility(View.GONE);
                }

                if (bean.fire > 0) {
                    holder.hot_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.hot_tag.setVisibility(View.GONE);
                }

                if (bean.have_img) {
                    holder.iv_img.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_img.setVisibility(View.GONE);
                }
                // The first row gets no line_article above it.
                if (position == 0) {
                    holder.line_article.setVisibility(View.GONE);
                } else {
                    holder.line_article.setVisibility(View.VISIBLE);
                }
                // Reset to visible first, so a recycled row that last showed a later top post does
                // not keep it hidden.
                holder.top_while.setVisibility(View.VISIBLE);
                // Top posts override the tag, image and line choices made above. Example:
                // good=true, fire=5, top=true at position 2 ends with jinghua_tag, hot_tag,
                // iv_img, line_article and top_while all GONE and iv_top VISIBLE. At position 0,
                // top_while stays VISIBLE.
                if (bean.top) {
                    if (position ==0) {
                        holder.top_while.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.top_while.setVisibility(View.GONE);
                    }
                    holder.iv_top.setVisibility(View.VISIBLE);
                    holder.iv_img.setVisibility(View.GONE);
                    holder.ll_bottom.setVisibility(View.GONE);
                    holder.jinghua_tag.setVisibility(View.GONE);
                    holder.hot_tag.setVisibility(View.GONE);
                    holder.line_article.setVisibility(View.GONE);
                    // The title size is 14 for top posts and 16 otherwise. It is set in both
                    // branches so a recycled row is reset.
                    holder.tv_title.setTextSize(14);
                } else {
                    holder.iv_top.setVisibility(View.GONE);
                    holder.ll_bottom.setVisibility(View.VISIBLE);
                    holder.tv_title.setTextSize(16);
                }
                // The type icon shows only when t_type is nonzero and its image URL is non-empty;
                // otherwise it is hidden.
                if (bean.t_type != 0 && !TextUtils.isEmpty(bean.t_type_img)) {
                    holder.iv_tag.setImageURI(Uri.parse(bean.t_type_img));
                    holder.iv_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_tag.setVisibility(View.GONE);
                }
                holder.tv_huifu.setText("" + bean.reply_count);
                holder.tv_time.setText(bean.friendly_date);
            }
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.line_article)
        View line_article;
        @Bind(R.id.top_while)
        View top_while;
        @Bind(R.id.iv_top)
        ImageView iv_top;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.iv_tag)
        SimpleDraweeView iv_tag;
        @Bind(R.id.iv_img)
        ImageView iv_img;
        @Bind(R.id.iv_yonghuming)
        TextView iv_yonghuming;
        @Bind(R.id.tv_chakan)
        TextView tv_chakan;
        @Bind(R.id.tv_huifu)
        TextView tv_huifu;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.ll_bottom)
        LinearLayout ll_bottom;
        @Bind(R.id.jinghua_tag)
        ImageView jinghua_tag;
        @Bind(R.id.hot_tag)
        ImageView hot_tag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
