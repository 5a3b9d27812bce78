/*
 * Handler callback that turns the three wheel listeners' messages into label text. Message 3 sets
 * the rate label to the firstIndex entry plus a day suffix, and messages 1 and 2 fill the shortest
 * and longest labels from secondIndex and thirdIndex.
 */
package com.alvolix.widget;

import android.os.Handler;
import android.os.Message;

class SelectionHandler implements Handler.Callback {
    SelectionHandler(MensesDialog dialog) {
        owner = dialog;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 3:
                owner.rateText.setText(owner.firstList.get(owner.firstIndex) + "天");
                break;
            case 1:
                owner.shortNumberText.setText("最短：" + owner.firstList.get(owner.secondIndex));
                break;
            case 2:
                owner.longNumberText.setText("最长：" + owner.firstList.get(owner.thirdIndex));
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    final MensesDialog owner;
}
