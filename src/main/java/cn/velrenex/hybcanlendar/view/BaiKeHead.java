/*
 * A header view inflated from item_baike_head through BaseInflatedView, whose three entries open
 * article screens. viewOnClick branches on the clicked view's id. Two ids open
 * DaoZhenBeiYunActivity with different ARTICLE_TYPE_KEY values, and the third opens
 * YiLiaoZhiNanActivity with no extra. BaiKeHead$$ViewBinder attaches click listeners to the same
 * three ids.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.ui.activity.DaoZhenBeiYunActivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.YiLiaoZhiNanActivity;

public class BaiKeHead extends BaseInflatedView {

	public BaiKeHead(Context context) {
		super(context);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_baike_head;
	}

	@OnClick({ R.id.ll_tieshi, R.id.ll_jiqiao, R.id.ll_zhinan })
	public void viewOnClick(View v) {
		// context is inherited from BaseInflatedView; an id outside the three does nothing.
		switch (v.getId()) {
		case R.id.ll_tieshi:
			// intent is declared in the first case and reused by the later ones, because all cases
			// share the switch block's scope.
			Intent intent = new Intent(context, DaoZhenBeiYunActivity.class);
			intent.putExtra(DaoZhenBeiYunActivity.ARTICLE_TYPE_KEY, "found_guide");
			context.startActivity(intent);
			break;
		case R.id.ll_jiqiao:
			intent = new Intent(context, DaoZhenBeiYunActivity.class);
			intent.putExtra(DaoZhenBeiYunActivity.ARTICLE_TYPE_KEY, "found_skill");
			context.startActivity(intent);
			break;

		case R.id.ll_zhinan:
			intent = new Intent(context, YiLiaoZhiNanActivity.class);
			context.startActivity(intent);
			break;
		}

	}

}
