package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.ui.activity.SourceTabActivity;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.SignInDaysAdapter;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.widget.NoScrollGridView;

/**
 * Header of the gift center: the user's points total and the seven-day sign-in strip. Tapping the
 * total opens the points centre on its history tab.
 */
public class SignInHead extends BaseInflatedView {

    @Bind(R.id.tv_score_total)
    TextView tv_score_total;
    @Bind(R.id.gv_sign_days)
    NoScrollGridView gv_sign_days;

    public SignInHead(Context context, SignInDaysAdapter adapter) {
        super(context);
        gv_sign_days.setAdapter(adapter);
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sign_in_head;
    }

    public View getHeaderView() {
        return contentView;
    }

    /**
     * Shows the points total last stored under "user_velrenex_total".
     */
    public void refresh() {
        tv_score_total.setText(UserPrefs.getString(context, UserPrefs.USER_VELRENEX_TOTAL, "0"));
    }

    @OnClick({ R.id.ll_score_total })
    public void viewOnClick(View v) {
        switch (v.getId()) {
        case R.id.ll_score_total:
            context.startActivity(new Intent(context, SourceTabActivity.class).putExtra("bingxi", "bingxi"));
            break;
        }
    }
}
