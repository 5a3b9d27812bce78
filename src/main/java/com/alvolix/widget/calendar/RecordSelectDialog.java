/*
 * Wheel picker for the choice-type records of a RecordItemLayout. On confirm it reads the chosen
 * label from the layout's array for the current type, saves it through insertOrChageData with the
 * type and a key string, and then, for types 9, 15, 17 and 18, maps the label to a code that picks
 * a tip toast. initViews clears the stored data for the same five types that onConfirm handles.
 */
package com.alvolix.widget.calendar;

import android.content.Context;

import com.alvolix.util.ToastUtil;
import com.alvolix.widget.WheelPickerDialog;

class RecordSelectDialog extends WheelPickerDialog {
    final RecordItemLayout layout;

    RecordSelectDialog(final RecordItemLayout layout, Context context, String title, String[] items, boolean flag) {
        super(context, title, items, flag);
        this.layout = layout;
    }

    /**
     * position is treated as one-based: position 1 reads element 0 of the type's array, and
     * position 0 would index -1 and throw ArrayIndexOutOfBoundsException. Type 7 is saved with no
     * toast.
     */
    @Override
    public void onConfirm(int position) {
        String record;
        // -1 means no tip: a label not listed in a case's string switch leaves b at -1, so the
        // following switch shows nothing.
        byte b = -1;
        switch (layout.dayAddItemBean.getType()) {
            case 7:
                layout.insertOrChageData(layout.makelove[position - 1], 7, "tongfang");
                break;
            case 9:
                layout.insertOrChageData(layout.yesuan[position - 1], 9, "yesuan");
                // The label is read again from the same slot that was just saved, then mapped to a
                // small code so that one toast per code can be chosen.
                record = layout.yesuan[position - 1];
                switch (record) {
                    case "已服用":
                        b = 0;
                        break;
                    case "未服用":
                        b = 1;
                        break;
                    default:
                        break;
                }
                // Both codes show the same toast, so any listed label for type 9 produces that one
                // message.
                switch (b) {
                    case 0:
                        ToastUtil.show(layout.context, "从备孕到孕早期每天400微克，姐妹们不要忘了吃哦！~");
                        break;
                    case 1:
                        ToastUtil.show(layout.context, "从备孕到孕早期每天400微克，姐妹们不要忘了吃哦！~");
                        break;
                    default:
                        break;
                }
                break;
            case 17:
                layout.insertOrChageData(layout.tongjin[position - 1], 17, "tongjing");
                // The four listed labels map to codes 0 to 3 in order, and each code has its own
                // tip.
                record = layout.tongjin[position - 1];
                switch (record) {
                    case "不痛":
                        b = 0;
                        break;
                    case "轻":
                        b = 1;
                        break;
                    case "中":
                        b = 2;
                        break;
                    case "重":
                        b = 3;
                        break;
                    default:
                        break;
                }
                switch (b) {
                    case 0:
                        ToastUtil.show(layout.context, "身体条件很好哦！~");
                        break;
                    case 1:
                        ToastUtil.show(layout.context, "仅在月经前几天轻微疼痛的，可能是前列腺素引起子宫收缩导致的，不用过分担心！~");
                        break;
                    case 2:
                        ToastUtil.show(layout.context, "若持续痛，有可能内膜异位症哦~");
                        break;
                    case 3:
                        ToastUtil.show(layout.context, "剧烈疼痛的姐妹，建议马上就诊，可能是内膜异位或者子宫腺肌症~");
                        break;
                    default:
                        break;
                }
                break;
            case 15:
                layout.insertOrChageData(layout.color[position - 1], 15, "color");
                // The three listed labels map to codes 0 to 2, each with a distinct tip.
                record = layout.color[position - 1];
                switch (record) {
                    case "暗红":
                        b = 0;
                        break;
                    case "鲜红":
                        b = 1;
                        break;
                    case "淡红":
                        b = 2;
                        break;
                    default:
                        break;
                }
                switch (b) {
                    case 0:
                        ToastUtil.show(layout.context, "是正常的不用担心哦~");
                        break;
                    case 1:
                        ToastUtil.show(layout.context, "很好的月经色哦~");
                        break;
                    case 2:
                        ToastUtil.show(layout.context, "可能为气血两虚或肾虚，多加注意哦~");
                        break;
                    default:
                        break;
                }
                break;
            case 18:
                layout.insertOrChageData(layout.blood[position - 1], 18, "blood");
                record = layout.blood[position - 1];
                switch (record) {
                    case "不凝血":
                        b = 0;
                        break;
                    case "少量血块":
                        b = 1;
                        break;
                    case "较多血块":
                        b = 2;
                        break;
                    default:
                        break;
                }
                // Codes 1 and 2 share one tip, so only code 0 gives a different message.
                switch (b) {
                    case 0:
                        ToastUtil.show(layout.context, "姐妹的身体条件很好哦！~");
                        break;
                    case 1:
                        ToastUtil.show(layout.context, "可能是气滞血瘀，姐妹要多加注意哦！~");
                        break;
                    case 2:
                        ToastUtil.show(layout.context, "可能是气滞血瘀，姐妹要多加注意哦！~");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * This clears the stored entry for the current type when it is 7, 9, 15, 17 or 18, passing the
     * type through unchanged; any other type leaves the data alone.
     */
    @Override
    public void initViews() {
        switch (layout.dayAddItemBean.getType()) {
            case 7:
                layout.clearDBData(7);
                break;
            case 9:
                layout.clearDBData(9);
                break;
            case 17:
                layout.clearDBData(17);
                break;
            case 15:
                layout.clearDBData(15);
                break;
            case 18:
                layout.clearDBData(18);
                break;
            default:
                break;
        }
    }
}
