/*
 * Binds each ArticleReplyBean to a reply row, inflating a row only when none is offered for reuse.
 * Each getView call sets the avatar, name, quote, content, pictures and date again, and sets or
 * clears the avatar and name listeners, so a reused row does not show or open the last reply's
 * author. The constructor casts its Activity to GroupArticalActivity, and that activity serves as
 * the context for inflating rows, loading emoji and building the thumbnail adapters. Every tap
 * target gets a listener built for its row's bean. The reply button's listener also gets the shown
 * author name, the reply id and the row position.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.ArticleReplyBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.GroupArticalActivity;
import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.util.EmojiManager;
import main.java.cn.velrenex.hybcanlendar.widget.NoScrollGridView;

/**
 * Reply rows of a post: author (avatar and name open the user page), floor, the quoted reply,
 * content with emoji, picture thumbnails (a tap shows them full-screen), date, report and reply.
 */
public class GroupArticleDetailAdapter extends BaseAdapter {

    /** Told when the reply button of a row is tapped: whom to answer, which reply, the row. */
    public interface OnReplyClickListener {
        /**
         * replyTo is the name shown in the row, "" when the reply has no author; replyId is the
         * bean's id; position is the row's index in the list.
         */
        void onReplyClicked(String replyTo, String replyId, int position);
    }

    final GroupArticalActivity mContext;
    final OnReplyClickListener replyClickListener;
    /**
     * Held by reference, so the caller's changes show up on the next getView.
     */
    private final List<ArticleReplyBean> list;

    public GroupArticleDetailAdapter(Activity activity, List<ArticleReplyBean> list,
                                     OnReplyClickListener replyClickListener) {
        // Any other Activity type makes this cast throw ClassCastException.
        this.mContext = (GroupArticalActivity) activity;
        this.list = list;
        this.replyClickListener = replyClickListener;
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
            view = View.inflate(mContext, R.layout.item_group_article_reply, null);
        }
        ArticleReplyBean bean = list.get(position);
        SimpleDraweeView avatar = (SimpleDraweeView) view.findViewById(R.id.reply_avatar);
        TextView author = (TextView) view.findViewById(R.id.reply_author);
        // Starts empty, so a reply without an author shows a blank name and hands "" to the reply
        // button.
        String name = "";
        if (bean.author != null) {
            name = bean.author.loginname;
            // An empty avatar clears the image, so a recycled row keeps no picture of the previous
            // author.
            if (!TextUtils.isEmpty(bean.author.avatar)) {
                avatar.setImageURI(Uri.parse(bean.author.avatar + Constants.ARTICLE_HEADER_TAG));
            } else {
                avatar.setImageURI((Uri) null);
            }
            avatar.setOnClickListener(new ArticleAvatarClickListener(this, bean));
            author.setOnClickListener(new ArticleAuthorClickListener(this, bean));
        } else {
            // Clears the listeners as well, so a reused row's old listeners cannot open another
            // reply's author.
            avatar.setImageURI((Uri) null);
            avatar.setOnClickListener(null);
            author.setOnClickListener(null);
        }
        author.setText(name);
        ((TextView) view.findViewById(R.id.reply_floor)).setText(bean.floor_num + "楼");
        TextView refer = (TextView) view.findViewById(R.id.reply_refer);
        if (bean.refer != null) {
            refer.setVisibility(View.VISIBLE);
            // A quoted reply without an author gets an empty name: floor 3 with content "hi" reads
            // "回复3楼 ：hi".
            String referName = bean.refer.author == null ? "" : bean.refer.author.loginname;
            refer.setText(EmojiManager.getInstance().replaceExpressions(mContext,
                    "回复" + bean.refer.floor_num + "楼 " + referName + "：" + bean.refer.content));
        } else {
            refer.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.reply_content)).setText(
                EmojiManager.getInstance().replaceExpressions(mContext, bean.content == null ? "" : bean.content));
        NoScrollGridView images = (NoScrollGridView) view.findViewById(R.id.reply_images);
        // imgs is a comma-separated list of pictures: "a.jpg,b.jpg" splits into two thumbnails;
        // null or empty hides the grid.
        if (!TextUtils.isEmpty(bean.imgs)) {
            images.setVisibility(View.VISIBLE);
            images.setAdapter(new MoveImageAdapter(mContext, bean.imgs.split(",")));
            images.setOnItemClickListener(new ArticleImageClickListener(this, bean));
        } else {
            images.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.reply_date)).setText(bean.friendly_date);
        view.findViewById(R.id.reply_report).setOnClickListener(new ArticleReplyButtonListener(this, bean));
        // The position is this row's index in the list, matching getItem(position).
        view.findViewById(R.id.reply_button).setOnClickListener(
                new ArticleReplyClickListener(this, name, bean.id, position));
        return view;
    }
}
