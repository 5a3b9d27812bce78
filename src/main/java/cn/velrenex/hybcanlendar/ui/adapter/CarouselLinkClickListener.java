/*
 * Handles a tap on a carousel item by reading the bean's link and opening a screen chosen from it.
 * A link with the topic marker opens GroupArticalActivity with the article id. A link with the
 * "guanyinmiao" marker opens BaseH5Activity with only the URL and EXTRA_ADD_UID. Any other link
 * opens BaseH5Activity with title, sharing and share image as well. An empty or null link does
 * nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import main.java.cn.velrenex.hybcanlendar.dao.LinkBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.GroupArticalActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseH5Activity;

class CarouselLinkClickListener implements View.OnClickListener {

    /**
     * Supplies the context used to build and start every intent.
     */
    final CarouselPagerAdapter adapter;
    final LinkBean bean;

    CarouselLinkClickListener(CarouselPagerAdapter adapter, LinkBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        String cur_link = bean.link;
        if (!TextUtils.isEmpty(cur_link)) {
            int topicIndex = cur_link.indexOf("OtopicO");
            int helpIndex = cur_link.indexOf("OfreeqaO");
            int shuCrowdIndex = cur_link.indexOf("OsurgeryO");
            int lianxiIndex = cur_link.indexOf("guanyinmiao");
            String stepNum;
            // The topic check comes first, so a link holding both markers opens the article
            // screen. The offset 7 is the length of "OtopicO", so the id is everything after the
            // marker: for ".../OtopicO42" the "article_id" extra is "42".
            if (topicIndex > -1) {
                // the article id follows the "OtopicO" marker
                stepNum = cur_link.substring(topicIndex + 7, cur_link.length());
                Intent intent = new Intent(adapter.context, GroupArticalActivity.class);
                intent.putExtra("article_id", stepNum);
                adapter.context.startActivity(intent);
            } else if (lianxiIndex > -1) {
                Intent intent = new Intent(adapter.context, BaseH5Activity.class);
                intent.putExtra(BaseH5Activity.EXTRA_URL, cur_link);
                intent.putExtra(BaseH5Activity.EXTRA_ADD_UID, true);
                adapter.context.startActivity(intent);

            } else {
                // Only this branch passes the bean's title and image and turns on
                // EXTRA_SHOW_SHARE.
                Intent intent = new Intent(adapter.context, BaseH5Activity.class);
                intent.putExtra(BaseH5Activity.EXTRA_URL, cur_link);
                intent.putExtra(BaseH5Activity.EXTRA_TITLE, bean.title);
                intent.putExtra(BaseH5Activity.EXTRA_ADD_UID, true);
                intent.putExtra(BaseH5Activity.EXTRA_SHOW_SHARE, true);
                intent.putExtra(BaseH5Activity.EXTRA_SHARE_IMG, bean.img);
                adapter.context.startActivity(intent);
            }
        }
    }
}
