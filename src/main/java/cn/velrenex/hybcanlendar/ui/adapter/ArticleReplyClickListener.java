/*
 * Click listener that forwards the reply target, reply id and list position captured at bind time
 * to the adapter's replyClickListener.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.view.View;

class ArticleReplyClickListener implements View.OnClickListener {
    final GroupArticleDetailAdapter adapter;
    final String replyId;
    final String replyTo;
    final int position;

    /**
     * Arguments arrive as replyTo then replyId, and onReplyClicked receives them in that same
     * order.
     */
    ArticleReplyClickListener(GroupArticleDetailAdapter groupArticleDetailAdapter, String replyTo, String replyId, int i) {
        this.adapter = groupArticleDetailAdapter;
        this.replyTo = replyTo;
        this.replyId = replyId;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // With no replyClickListener set, the click is ignored.
        if (this.adapter.replyClickListener != null) {
            this.adapter.replyClickListener.onReplyClicked(this.replyTo, this.replyId, this.position);
        }
    }
}
