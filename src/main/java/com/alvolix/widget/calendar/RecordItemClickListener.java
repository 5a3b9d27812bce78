/*
 * Handles a tap on a calendar record row, choosing what to do from the type of itemLayout's
 * dayAddItemBean. Before branching it copies the record date from jilvCallBack, when one is set,
 * into dayAddItemBean, so every later step sees that date. Types 1, 7, 9, 15, 17 and 18 are edited
 * in place through the layout's own input or picker, and setMd5 is called first when the record
 * has no id. Types 20, 8, 10, 3 and 4 build an Intent, call onSelected(true) on jilvCallBack, and
 * open another screen. Any other type does nothing.
 */
package com.alvolix.widget.calendar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alvolix.ui.activity.CervicalMucusActivity;
import com.alvolix.ui.activity.PaperRecordActivity;
import com.alvolix.ui.activity.YunDiaryAtivity;
import com.alvolix.ui.activity.ZhengZhuangActivity;
import com.alvolix.util.CommonUtils;

class RecordItemClickListener implements View.OnClickListener {
    final RecordItemLayout itemLayout;

    RecordItemClickListener(final RecordItemLayout itemLayout) {
        this.itemLayout = itemLayout;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        if (itemLayout.jilvCallBack != null) {
            // This runs before the switch so that the in-place editors and the Intent extras below
            // both use the date supplied by the callback.
            itemLayout.dayAddItemBean.setRecord_date(itemLayout.jilvCallBack.getRecordDate());
        }
        switch (itemLayout.dayAddItemBean.getType()) {
            case 1://体温
                // TextUtils.isEmpty is true for both null and empty ids, and such a record gets
                // setMd5 here; a record that already has an id keeps its identifier.
                if (TextUtils.isEmpty(itemLayout.dayAddItemBean.getRecord_id())) {
                    itemLayout.setMd5("tiwen");//计算出唯一标识
                }
                // Temperature goes to selectTiwen with the current value and type 1, instead of
                // the wheel picker that the cases below use through showSelect.
                itemLayout.selectTiwen(itemLayout.dayAddItemBean.getVal(), 1);
                break;

            case 9://叶酸
                if (TextUtils.isEmpty(itemLayout.dayAddItemBean.getRecord_id())) {
                    itemLayout.setMd5("yesuan");//计算出唯一标识
                }
                itemLayout.showSelect(itemLayout.yesuan, "叶酸");
                break;

            case 7://同房
                if (TextUtils.isEmpty(itemLayout.dayAddItemBean.getRecord_id())) {
                    itemLayout.setMd5("mlove");//计算出唯一标识
                }
                itemLayout.showSelect(itemLayout.makelove, "同房");
                break;

            case 15://颜色
                if (TextUtils.isEmpty(itemLayout.dayAddItemBean.getRecord_id())) {
                    itemLayout.setMd5("color");//计算出唯一标识
                }
                itemLayout.showSelect(itemLayout.color, "颜色");
                break;

            case 17://痛经
                if (TextUtils.isEmpty(itemLayout.dayAddItemBean.getRecord_id())) {
                    itemLayout.setMd5("tong");//计算出唯一标识
                }
                itemLayout.showSelect(itemLayout.tongjin, "痛经");
                break;

            case 18://血块
                if (TextUtils.isEmpty(itemLayout.dayAddItemBean.getRecord_id())) {
                    itemLayout.setMd5("blood");//计算出唯一标识
                }
                itemLayout.showSelect(itemLayout.blood, "血块");
                break;

            case 20://日记
                intent = new Intent(itemLayout.context, YunDiaryAtivity.class);
                // The diary id is added only when a value exists, so a day without one opens the
                // screen with just the date.
                if (itemLayout.dayAddItemBean.getVal() != null) {
                    intent.putExtra("diary_id", itemLayout.dayAddItemBean.getVal());//已有日记的id
                }
                intent.putExtra("diary_date", itemLayout.dayAddItemBean.getRecord_date());
                if (itemLayout.jilvCallBack != null) {
                    itemLayout.jilvCallBack.onSelected(true);
                }
                break;
            case 8:
                intent = new Intent(itemLayout.context, PaperRecordActivity.class);
                intent.putExtra("add_shizhi_from_flag", 0);
                // click_date is added only for a non-empty date other than today's, so an empty
                // date or today's date leaves the target screen without it.
                if (!TextUtils.isEmpty(itemLayout.dayAddItemBean.getRecord_date()) && !itemLayout.dayAddItemBean.getRecord_date().equals
                        (CommonUtils.getTodayDate())) {//不是今天
                    intent.putExtra("click_date", itemLayout.dayAddItemBean.getRecord_date());
                }
                if (itemLayout.jilvCallBack != null) {
                    itemLayout.jilvCallBack.onSelected(true);
                }
                break;
            case 10:
                intent = new Intent(itemLayout.context, PaperRecordActivity.class);
                // This opens the same screen as type 8 but with flag 1, and it sends click_date
                // whatever the date holds.
                intent.putExtra("add_shizhi_from_flag", 1);
                intent.putExtra("click_date", itemLayout.dayAddItemBean.getRecord_date());
                if (itemLayout.jilvCallBack != null) {
                    itemLayout.jilvCallBack.onSelected(true);
                }
                break;
            case 3://白带
                intent = new Intent(itemLayout.context, CervicalMucusActivity.class);
                intent.putExtra("add_baidai_day", itemLayout.dayAddItemBean.getRecord_date());
                intent.putExtra("cervical_type", 3);
                if (itemLayout.jilvCallBack != null) {
                    itemLayout.jilvCallBack.onSelected(true);
                }
                break;
            case 4://症状
                intent = new Intent(itemLayout.context, ZhengZhuangActivity.class);
                intent.putExtra("add_symptom_day", itemLayout.dayAddItemBean.getRecord_date());
                intent.putExtra("zhengzhuang_type", 4);
                if (itemLayout.jilvCallBack != null) {
                    itemLayout.jilvCallBack.onSelected(true);
                }
                break;
            default:
                break;
        }
        // The intent stays null for the in-place editor types and for unknown types, so only the
        // five Intent-building cases start an activity.
        if (intent != null) {
            itemLayout.context.startActivity(intent);
        }
    }
}
