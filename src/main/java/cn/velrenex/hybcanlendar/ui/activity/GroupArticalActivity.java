/*
 * Shows one community topic: a header with its title, counts, author and body (text interleaved
 * with inline images), then a paged list of replies, with actions to reply, share, report, filter
 * to the author's posts and jump to a page. loadReplies builds each page request from currentPage,
 * pageSize and the author-only toggle, and records in isRefresh whether the result should replace
 * or extend the list. onRefreshDone and onLoadMoreDone read the fetched page from detailFeed and
 * merge it into the replies list, which the adapter shares. They then notify the adapter and fix
 * the scroll position. The header is filled by bindArticle from the same detailFeed, and firstPage
 * decides whether the original post's body is shown.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedRequest;
import com.alvolix.widget.WheelPickerDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import main.java.cn.velrenex.hybcanlendar.dao.ArticleCollectFeed;
import main.java.cn.velrenex.hybcanlendar.dao.ArticleReplyBean;
import main.java.cn.velrenex.hybcanlendar.dao.GroupArticleDetailBean;
import main.java.cn.velrenex.hybcanlendar.dao.GroupArticleDetailFeed;
import main.java.cn.velrenex.hybcanlendar.dao.ReplyFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.GroupArticleDetailAdapter;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.util.EmojiManager;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.MarkdownImageHelper;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.ArticleImageLayout;
import main.java.cn.velrenex.hybcanlendar.view.BottomListDialog;
import main.java.cn.velrenex.hybcanlendar.view.LoadingDialog;
import main.java.cn.velrenex.hybcanlendar.view.NewCustomListView;
import main.java.cn.velrenex.hybcanlendar.view.ReplyDialog;
import main.java.cn.velrenex.hybcanlendar.view.ShareDialog;

/**
 * Besides managing the screen, the activity is the click listener for the bound views and for the
 * header's report view, and it is the adapter's callback when a single reply is tapped.
 */
public class GroupArticalActivity extends BaseTitleActivity implements View.OnClickListener,
        GroupArticleDetailAdapter.OnReplyClickListener {
    /**
     * Message codes for handler; in the code shown, only MSG_WHAT_6 is sent, by loadReplies when
     * it jumps to a floor's page.
     */
    public static final int MSG_WHAT_5 = 0x05;
    public static final int MSG_WHAT_6 = 0x06;
    public static final int MSG_WHAT_7 = 0x07;

    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.double_tap_alert)
    TextView double_tap_alert;
    @Bind(R.id.only_see_author)
    ImageView only_see_author;
    @Bind(R.id.iv_share)
    ImageView iv_share;

    @Bind(R.id.group_article_list)
    NewCustomListView group_article_list;

    @Bind(R.id.reply_text_layout)
    LinearLayout reply_text_layout;
    @Bind(R.id.page_text)
    TextView page_text;

    @Bind(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * The header is inflated in initHeaderView rather than bound by ButterKnife, is added above
     * the replies, and stays hidden until bindArticle has data.
     */
    private View headerView;
    private LinearLayout louzhuContent;
    private TextView titleView2;
    private TextView watchCountView;
    private TextView commentCountView;
    /**
     * 举报按钮
     */
    private TextView reportView;
    private SimpleDraweeView authorIcon;
    private TextView authorNameView;
    private TextView sendTimeView;
    private TextView contentView;
    private LinearLayout contentImageLayout;
    private LinearLayout contentHeadLayout;
    @Bind(R.id.back_top_click_ico)
    ImageView back_top_click_ico;

    private GroupArticleDetailAdapter adapter;

    /**
     * Intent extra keys: the article id selects the topic, _id is the object marked read by
     * markReplyRead, and the reply floor is the 1-based floor to open at.
     */
    public static final String EXTRA_ARTICLE_ID = "article_id";
    public static final String EXTRA_ID = "_id";
    public static final String EXTRA_REPLY_FLOOR = "reply_floor";
    private static final int REQUEST_CODE_11 = 0x0B;
    private static final int REQUEST_CODE_12 = 0x0C;
    private static final int REQUEST_CODE_13 = 0x0D;
    private static final int REQUEST_CODE_14 = 0x0E;

    GroupArticleDetailFeed detailFeed;
    ReplyDialog replyDialog;
    private WheelPickerDialog pageDialog;
    UMShareListener shareListener;
    String articleId = "";
    private String objectId;
    ArticleCollectFeed collectFeed;
    BaseFeed baseFeed;

    /**
     * currentPage is the page the next request asks for. pageSize is both the request limit and
     * the divisor used to turn floors into pages and to spot partial pages.
     */
    int currentPage = 1;
    int pageSize = 10;
    int maxPage = 1;
    int firstPage = 1;
    /**
     * 跳转到指定楼层
     */
    private int replyFloor = 0;
    boolean isRefresh = false;
    ReplyFeed replyFeed = null;
    /**
     * The adapter holds this same list instance, so each change here has to be followed by
     * notifyDataSetChanged.
     */
    List<ArticleReplyBean> replies = new ArrayList<ArticleReplyBean>();
    String articleTitle = "";
    String shareUrl = "";
    BaseFeed feed = null;
    /**
     * 是否正在发表帖子的回复
     */
    boolean isReplying = false;
    /**
     * Screen width from initImageWidth, handed to both places in bindArticle that build an
     * ArticleImageLayout.
     */
    private int imageWidth = 0;
    int selectedIndex = 0;
    BottomListDialog reportDialog;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void handleEvent(HaoEvent event) {
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected View getContentView() {
        return ll_content;
    }

    @Override
    protected boolean isLandscape() {
        return false;
    }

    @Override
    protected boolean isStatusBarTinted() {
        return false;
    }

    @Override
    protected boolean isKeepScreenOn() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_artical_layout;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        // Any failure while setting up the share loading dialog or share listener is swallowed, so
        // that initTitleViews still runs.
        try {
            Config.dialog = new LoadingDialog(this);
            shareListener = new GroupArticleShareListener(this);
        } catch (Exception e) {
        }
        initTitleViews();
    }

    private void initTitleViews() {
        Intent intent = getIntent();
        articleId = intent.getStringExtra(EXTRA_ARTICLE_ID);
        replyFloor = intent.getIntExtra(EXTRA_REPLY_FLOOR, 0);
        // Integer division maps a floor to its page: floor 25 gives (24 / 10) + 1 = 3, floor 10
        // gives 1, and the default floor 0 gives (-1 / 10) + 1 = 1, because Java truncates toward
        // zero.
        currentPage = (replyFloor - 1) / pageSize + 1;
        firstPage = currentPage;
        shareUrl = "http://q.community.example/topic/" + articleId + "?fromapp=1";
        double_tap_alert.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        only_see_author.setOnClickListener(this);
        reply_text_layout.setOnClickListener(this);
        page_text.setOnClickListener(this);
        // One reply dialog is created here and reused both for replying to the topic and for
        // replying to single replies.
        replyDialog = new ReplyDialog(this, new GroupArticleDialogCallback(this));
        group_article_list.setOnRefreshListener(new GroupArticlePagerListener(this));
        group_article_list.setOnLoadListener(new GroupArticleLoadMoreListener(this));
        // Loading more stays off until onRefreshDone receives a full page.
        group_article_list.setCanLoadMore(false);
        group_article_list.setOnLScrollListener(new GroupArticlePageScrollListener(this));
        initHeaderView();
        // The header stays hidden until bindArticle makes it visible, so no empty title or counts
        // show while loading.
        headerView.setVisibility(View.GONE);
        group_article_list.addHeaderView(headerView);

        // The adapter is given the replies list itself, which the later merge steps then mutate in
        // place.
        adapter = new GroupArticleDetailAdapter((Activity) context, replies, this);
        group_article_list.setAdapter(adapter);
        group_article_list.setOnItemClickListener(new GroupArticlePopupItemClickListener(this));
        // 跳转楼层在第一页时从第一页加载，否则加载楼层所在的页
        if (replyFloor <= pageSize) {
            loadReplies(-1);
        } else {
            // A floor past the first page keeps the page computed above; for example, floor 25
            // loads page 3 directly.
            loadReplies(3);
        }

        // 记录已读信息
        objectId = getIntent().getStringExtra(EXTRA_ID);
        // The read mark is sent only when the _id extra is present and non-empty.
        if (!TextUtils.isEmpty(objectId)) {
            markReplyRead();
        }
        checkCollect();
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(GroupArticalActivity.this).inflate(R.layout.group_article_header_layout,
                null, false);
        titleView2 = (TextView) headerView.findViewById(R.id.article_detail_title);
        louzhuContent = (LinearLayout) headerView.findViewById(R.id.louzhu_content);

        watchCountView = (TextView) headerView.findViewById(R.id.watch_count);
        commentCountView = (TextView) headerView.findViewById(R.id.coment_count);
        reportView = (TextView) headerView.findViewById(R.id.jubao);
        authorNameView = (TextView) headerView.findViewById(R.id.article_author_name);
        sendTimeView = (TextView) headerView.findViewById(R.id.article_send_time);
        contentView = (TextView) headerView.findViewById(R.id.article_author_content);
        authorIcon = (SimpleDraweeView) headerView.findViewById(R.id.article_author_icon);

        contentImageLayout = (LinearLayout) headerView.findViewById(R.id.artical_contentimage_layout);
        contentHeadLayout = (LinearLayout) headerView.findViewById(R.id.ll_content_head);

        initImageWidth();
        reportView.setOnClickListener(this);
    }

    private void initImageWidth() {
        imageWidth = ListUtil.getScreenWidth(this);
    }

    private void markReplyRead() {
        HashMap<String, String> params = new HashMap<String, String>();
        String token = UserPrefs.getString(context, "user_accesstoken", "");
        params.put("accesstoken", token);
        params.put("obj_id", objectId);
        params.put("type", "reply");
        FeedRequest.fetchFeedWithContext(BaseFeed.class, context, FeedRequest.buildUrl("api/v1/user/msgRead"),
                params, new GroupArticleFeedCallback(this));
    }

    private void bindArticle() {
        // Nothing is bound while the feed or its data is missing. Exceptions during binding are
        // only printed, so the header can be left partly filled.
        if (detailFeed != null && detailFeed.data != null) {
            try {
                headerView.setVisibility(View.VISIBLE);
                // The original post's body is shown only when page 1 is the starting page; opening
                // at a deep floor hides it.
                if (firstPage == 1) {
                    louzhuContent.setVisibility(View.VISIBLE);
                } else {
                    louzhuContent.setVisibility(View.GONE);
                }
                GroupArticleDetailBean data = detailFeed.data;
                // Kept so that the report action in onClick targets this topic; it stays empty
                // until a feed has been bound.
                currentTopicId = data.id;
                titleView2.setText(data.title);
                articleTitle = data.title;

                watchCountView.setText(data.visit_count + "");
                commentCountView.setText(data.reply_count + "");
                if (data.author != null) {
                    authorNameView.setText(data.author.loginname);
                    if (!TextUtils.isEmpty(data.author.avatar)) {
                        authorIcon.setImageURI(Uri.parse(data.author.avatar + Constants.ARTICLE_HEADER_TAG));
                    }
                }
                authorIcon.setOnClickListener(new GroupArticleAuthorClickListener(this, data));
                authorNameView.setOnClickListener(new GroupArticleAuthorAvatarClickListener(this, data));
                sendTimeView.setText(data.friendly_date);
                // 动态解析文本与图片
                if (MarkdownImageHelper.getInstance().hasImages(data.content)) {
                    contentImageLayout.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    contentHeadLayout.setVisibility(View.VISIBLE);
                    contentHeadLayout.removeAllViews();
                    // Group 1 captures the non-greedy text inside the parentheses, which is used
                    // as the image address.
                    Pattern pattern = Pattern.compile("!\\[.*?\\]\\((.*?)\\)", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(data.content);
                    int index = 0;
                    // Splitting on the same pattern, without the group, yields the text around the
                    // images; for example, "a![x](u)b" splits into "a" and "b".
                    String[] split = data.content.split("!\\[.*?\\]\\(.*?\\)");
                    while (matcher.find()) {
                        View ll_text = View.inflate(context, R.layout.view_text, null);
                        TextView tv_text = (TextView) ll_text.findViewById(R.id.tv_text);
                        // The index check is needed because split drops trailing empty strings.
                        // For "a![x](u)" the split gives only "a", so no text view follows the
                        // image. A body that starts with an image keeps a leading empty string,
                        // which produces an empty first text view.
                        if (index < split.length) {
                            CharSequence chars = EmojiManager.getInstance().replaceExpressions(context, split[index]);
                            tv_text.setText(chars);
                            contentHeadLayout.addView(ll_text);
                        }
                        // An image with empty parentheses adds no image view, but index still
                        // advances, so text pieces stay paired with their positions.
                        if (!TextUtils.isEmpty(matcher.group(1))) {
                            String[] imgs = {matcher.group(1)};
                            ArticleImageLayout articleImageLayout = new ArticleImageLayout(context, imgs, imageWidth, 0);
                            contentHeadLayout.addView(articleImageLayout);
                        }
                        index++;
                    }
                    // Adds the text that follows the last image, when the split produced one.
                    View ll_text = View.inflate(context, R.layout.view_text, null);
                    TextView tv_text = (TextView) ll_text.findViewById(R.id.tv_text);
                    if (index < split.length) {
                        CharSequence chars = EmojiManager.getInstance().replaceExpressions(context, split[index]);
                        tv_text.setText(chars);
                        contentHeadLayout.addView(ll_text);
                    }
                } else {
                    contentHeadLayout.setVisibility(View.GONE);
                    SpannableString chars = EmojiManager.getInstance().replaceExpressions(context, data.content);
                    contentView.setText(chars);
                    if (!TextUtils.isEmpty(data.imgs)) {
                        contentImageLayout.removeAllViews();
                        // Without inline markdown images, images come from the comma-separated
                        // imgs field and are shown together in a single layout below the text.
                        String[] imgs = data.imgs.split(",");
                        if (imgs.length > 0) {
                            ArticleImageLayout articleImageLayout = new ArticleImageLayout(context, imgs, imageWidth, 0);
                            contentImageLayout.addView(articleImageLayout);
                        }
                    } else {
                        contentImageLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Merges the page in detailFeed into replies for a refresh, a floor jump or a backward page
     * load, then rebinds the header and fixes the scroll position. The refresh indicator is
     * completed even when no data arrived.
     */
    final void onRefreshDone() {
        group_article_list.onRefreshComplete();
        if (detailFeed != null && detailFeed.data != null) {
            List<ArticleReplyBean> lastReplies = detailFeed.data.replies;
            if (!ListUtil.isEmpty(lastReplies)) {
                if (isRefresh) {
                    replies.clear();
                    replies.addAll(lastReplies);
                    // A refresh page shorter than pageSize means there is nothing after it, so
                    // load-more is shut off; a full page turns load-more on.
                    if (lastReplies.size() < pageSize) {
                        group_article_list.noMoreData();
                    } else {
                        group_article_list.setCanLoadMore(true);
                    }
                } else {
                    // A backward load inserts the earlier page ahead of what is already shown.
                    replies.addAll(0, lastReplies);
                }
            } else if (isRefresh) {
                replies.clear();
            }
            bindArticle();
            adapter.notifyDataSetChanged();
            if (replyFloor != 0) {
                // Scrolls to the floor's row within its page: floor 25 gives (24 % 10) = 4.
                // replyFloor is then reset to 0 so later loads do not jump again.
                group_article_list.setSelection((replyFloor - 1) % pageSize);
                replyFloor = 0;
            } else {
                if (isRefresh) {
                    group_article_list.setSelection(0);
                } else {
                    // After prepending, the list moves to position 10, which matches the ten rows
                    // added at the default pageSize.
                    group_article_list.setSelection(10);
                }
            }
        }
    }

    /**
     * Appends the next page after a load-more, re-fetching a partial last page if needed without
     * duplicating rows already held.
     */
    final void onLoadMoreDone() {

        group_article_list.onLoadMoreComplete();
        if (detailFeed != null && detailFeed.data != null) {
            if (!ListUtil.isEmpty(detailFeed.data.replies)) {
                List<ArticleReplyBean> lastReplies = detailFeed.data.replies;
                // A full page is appended whole, and load-more stays on.
                if (lastReplies.size() >= pageSize) {
                    replies.addAll(lastReplies);
                    adapter.notifyDataSetChanged();
                    group_article_list.setCanLoadMore(true);
                } else
                    // 不足一页的情况
                    if (replies.size() % pageSize < lastReplies.size()) {

                        // replies.size() % pageSize counts the rows of the partial last page that
                        // are already shown, and only rows beyond that count are added. For
                        // example, with 23 held and 7 returned, rows 3 to 6 are appended for 27.
                        // If 3 are returned, nothing is new and loading stops.
                        for (int index = 0; index < lastReplies.size(); index++) {
                            if (index >= (replies.size() % pageSize)) {
                                replies.add(lastReplies.get(index));
                            }
                        }

                        adapter.notifyDataSetChanged();
                        group_article_list.setCanLoadMore(true);
                    }else {
                        group_article_list.noMoreData();
                    }
                // The back-to-top hint is shown once: the pref flag is set to 1 the first time a
                // non-empty page arrives here.
                if (UserPrefs.getInt(context, "article_detail_tap", 0) == 0) {
                    back_top_click_ico.setVisibility(View.VISIBLE);
                    UserPrefs.putInt(context, "article_detail_tap", 1);
                }
            } else {
                // An empty result ends loading.
                group_article_list.noMoreData();
            }
        }

    }

    /**
     * 加载帖子详情及回复
     *
     * @param type -1显示加载并刷新，0刷新，1加载上一页,2加载下一页，3根据replyFloor加载，4刷新当前页
     */
    final void loadReplies(int type) {
        // Without a network, only a toast is shown: no paging state changes and no request is
        // sent.
        if (!ListUtil.isNetworkAvailable(context)) {
            ToastUtil.show(context, resources.getString(R.string.no_net_connet));
        } else {
            group_article_list.setVisibility(View.VISIBLE);
            switch (type) {
                case -1:
                    isRefresh = true;
                    currentPage = 1;
                    showLoading();
                    break;
                case 0:
                    isRefresh = true;
                    currentPage = 1;
                    break;
                case 1:
                    isRefresh = false;
                    // A backward load lowers firstPage along with currentPage, so firstPage
                    // follows the lowest page loaded this way.
                    currentPage--;
                    firstPage = currentPage;
                    break;
                case 2:
                    isRefresh = false;
                    currentPage++;
                    break;
                case 3:
                    isRefresh = true;
                    firstPage = currentPage;
                    // Keeps the page computed from replyFloor and posts MSG_WHAT_6 to handler
                    // before the request goes out.
                    handler.sendEmptyMessage(MSG_WHAT_6);
                    break;
                case 4:
                    isRefresh = true;
                    // Re-requests the current page unless it looks full. For example, with 20
                    // replies on page 2, page 3 is requested; with 15 replies, page 2 is loaded
                    // again.
                    if (replies.size() % pageSize == 0 && currentPage > 1) {
                        currentPage = currentPage + 1;
                    }
                    firstPage = currentPage;

                    break;
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("page", currentPage + "");
            params.put("limit", pageSize + "");
            params.put("teletext", "1");
            // Author-only mode comes from the selected state of the toggle, which onClick flips
            // before reloading.
            if (only_see_author.isSelected()) {
                params.put("louzhu", "1");
            } else {
                params.put("louzhu", "0");
            }
            // The article id is added to the path, and the load type is passed to the callback
            // together with the request.
            FeedRequest.fetchFeedWithContext(GroupArticleDetailFeed.class, context,
                    FeedRequest.buildUrl("api/v1/topic_info/", new String[]{articleId}), params,
                    new GroupArticleDetailCallback(this, type));
        }
    }

    void postReply(String replyId, String content, String imgs) {
        // While a reply is in flight, a second send only shows a toast and the loading indicator;
        // no request is made.
        if (isReplying) {
            ToastUtil.show(context, "回复发送中，请稍后~");
            showLoading();
        } else {
            if (AppHelper.checkLoginOrRedirect(this)) {
                if (!ListUtil.isNetworkAvailable(this)) {
                    ToastUtil.show(context, resources.getString(R.string.no_net_connet));
                } else {
                    HashMap<String, String> params = new HashMap<String, String>();
                    String token = UserPrefs.getString(context, "user_accesstoken", "");
                    params.put("accesstoken", token);
                    params.put("topic_id", articleId);
                    // reply_id is sent only when replying to a specific reply; replies to the
                    // topic itself leave it out.
                    if (!TextUtils.isEmpty(replyId)) {
                        params.put("reply_id", replyId);
                    }
                    params.put("r_content", content);
                    params.put("imgs", imgs);
                    // The flag is raised before the request starts, so a quick second tap is
                    // caught by the check above.
                    isReplying = true;
                    FeedRequest.fetchFeedWithContext(ReplyFeed.class, context,
                            FeedRequest.buildUrl("api/v1/topic/reply"), params, new GroupArticleReplyCallback(this));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the share SDK before the result code is checked, so share flows
        // see every result.
        UMShareAPI.get(GroupArticalActivity.this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3: // 多图选择界面选图完成
                    if (data != null) {
                        // Paths under SELECTED_PHOTOS are added to the reply dialog; a null intent
                        // or an empty list is ignored.
                        ArrayList<String> imagePaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        if (!ListUtil.isEmpty(imagePaths)) {
                            replyDialog.addImagePaths(imagePaths);
                        }
                    }
                    break;
            }
        }
    }

    private void checkCollect() {
        // The collect status is checked only for logged-in users; guests are not redirected to log
        // in here.
        if (AppHelper.isLoggedIn(context)) {
            HashMap<String, String> params = new HashMap<String, String>();
            String token = UserPrefs.getString(context, "user_accesstoken", "");
            params.put("accesstoken", token);
            params.put("topic_id", articleId);
            FeedRequest.fetchFeedWithContext(ArticleCollectFeed.class, context,
                    FeedRequest.buildUrl("api/v1/topic/ck_collect"), params, new GroupArticleCollectCheckCallback(this));
        }
    }

    /**
     * 以当前帖子请求指定的接口
     */
    void postTopicAction(String picAction) {
        // picAction is the API path to call with the token and topic id; login is checked with the
        // activity and then again with the context.
        if (AppHelper.checkLoginOrRedirect(this)) {
            if (!ListUtil.isNetworkAvailable(this)) {
                ToastUtil.show(context, resources.getString(R.string.no_net_connet));
            } else {
                if (AppHelper.checkLoginOrRedirect(context)) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    String token = UserPrefs.getString(context, "user_accesstoken", "");
                    params.put("accesstoken", token);
                    params.put("topic_id", articleId);
                    FeedRequest.fetchFeedWithContext(BaseFeed.class, context,
                            FeedRequest.buildUrl(picAction), params,
                            new GroupArticleCollectToggleCallback(this, picAction));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.double_tap_alert:
                // Jumps the list to position 1 and hides the one-time back-to-top hint shown by
                // onLoadMoreDone.
                if (group_article_list != null) {
                    group_article_list.setSelection(1);
                    if (back_top_click_ico != null) {
                        if (back_top_click_ico.getVisibility() == View.VISIBLE) {
                            back_top_click_ico.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.only_see_author:
                // Leaving author-only mode brings back the page picker; entering it hides the
                // picker, then the list reloads from page 1.
                if (only_see_author.isSelected()) {

                    page_text.setVisibility(View.VISIBLE);
                    only_see_author.setSelected(false);
                } else {
                    page_text.setVisibility(View.GONE);
                    only_see_author.setSelected(true);
                }
                loadReplies(-1);
                break;
            case R.id.iv_share:
                ShareDialog shareDialog = new GroupArticleShareMenu(this, context);
                shareDialog.setSaveState(selectedIndex);
                shareDialog.show();
                break;
            case R.id.reply_text_layout: // 回复文章
                if (AppHelper.checkLoginOrRedirect(context)) {
                    if (replyDialog != null) {
                        replyDialog.show();
                        replyDialog.initWindow();
                    }
                }
                break;
            case R.id.page_text:
                ArrayList<String> pages = new ArrayList<String>();
                // Builds one label per page from 1 to maxPage; maxPage starts at 1, so at least
                // one entry exists.
                for (int i = 1; i <= maxPage; i++) {
                    String pageText = "第" + i + "页";
                    pages.add(pageText);
                }

                pageDialog = new GroupArticlePageItemListener(this, context, pages);
                // Picker indexes are zero-based, so page 3 opens at index 2.
                pageDialog.setInitialIndex(currentPage - 1);
                pageDialog.show();
                break;
            case R.id.jubao:
                // 举报帖子
                if (AppHelper.checkLoginOrRedirect(context)) {
                    // Reports the topic by currentTopicId, which stays empty until bindArticle has
                    // run.
                    showReportDialog(currentTopicId, "topic");
                }
                break;
        }
    }

    /**
     * Built during construction, so the Handler uses the looper of the thread creating the
     * activity.
     */
    Handler handler = new Handler(new GroupArticleHandlerCallback(this));
    private final int TYPE_2 = 2;
    private final int TYPE_22 = 22;
    private final int TYPE_3 = 3;
    /**
     * reportContent indexes this array by the position chosen in the report dialog.
     */
    private String[] reportReasons = new String[]{"广告欺诈", "骚扰谩骂", "淫秽色情", "反动政治", "其他原因"};
    private String currentTopicId = "";

    @Override
    public void onReplyClicked(String replyId, String replyUser, int position) {
        if (AppHelper.checkLoginOrRedirect(context)) {
            if (!ListUtil.isEmpty(replies)) {
                // Moves to position + 2 only when the list has more than position + 2 replies.
                if (replies.size() > position + 2) {
                    group_article_list.setSelection(position + 2);
                }
            }
            if (replyDialog != null) {
                replyDialog.show();
                replyDialog.replyTo(replyId, replyUser);
            }
        }
    }

    public void showReportDialog(String id, String type) {
        // The dialog is built with this activity as the receiver, and onDateSelected fills it with
        // the report reasons.
        reportDialog = new GroupArticleDialogItemListener(this, this, id, type);
        reportDialog.onDateSelected(reportReasons);
        reportDialog.show();
    }

    void reportContent(int position, String id, String type) {
        if (!ListUtil.isNetworkAvailable(this)) {
            ToastUtil.show(context, resources.getString(R.string.no_net_connet));
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            String token = UserPrefs.getString(context, "user_accesstoken", "");
            params.put("accesstoken", token);
            params.put("type", type);
            // position must lie from 0 to 4, or the array lookup throws.
            params.put("reason", reportReasons[position]);
            params.put("obj_id", id);
            FeedRequest.fetchFeedWithContext(BaseFeed.class, context,
                    FeedRequest.buildUrl("api/v1/user/report"), params, new GroupArticleToastCallback(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics resume and pause calls are paired with the lifecycle so session time is
        // counted only while visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // FeedRequest calls made with this activity are cancelled at every stop, not only on
        // destroy.
        FeedRequest.cancelRequests(this, this);
    }

}
