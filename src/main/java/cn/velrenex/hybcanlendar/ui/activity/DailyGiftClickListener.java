/*
 * Click handler for redeeming a gift on DailyDetalActivity. If the gift can still be exchanged and
 * the user's total score reaches the needed score, it forwards the activity's intent extras to
 * GiftAddressActivity and finishes the activity. Too low a score opens the not-enough-score
 * dialog, and a gift that cannot be exchanged shows a fixed toast.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.view.View;

import com.alvolix.util.ToastUtil;

class DailyGiftClickListener
    implements
        android.view.View.OnClickListener
{

    final DailyDetalActivity activity;

    DailyGiftClickListener(DailyDetalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if(activity.exchangeable)
        {
            // Equal scores pass: a total of 100 against a need of 100 proceeds to the address
            // screen.
            if(activity.userTotalScore >= activity.needScore)
            {
                Intent intent = new Intent(activity.context, GiftAddressActivity.class);
                intent.putExtras(activity.getIntent().getExtras());
                activity.startActivity(intent);
                activity.finish();
            } else
            {
                activity.showNotEnoughScoreDialog();
            }
        } else
        {
            ToastUtil.showToast(activity.context, "\u8BE5\u793C\u54C1\u5DF2\u5151\u5B8C\uFF5E");
        }
    }
}
