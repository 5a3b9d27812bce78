/*
 * Mirrors the picture layout's count into the badge next to the image icon. The badge shows the
 * number and is hidden when the count is 0.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.View;

import com.alvolix.widget.AddPicLayout;

class PicCountListener implements AddPicLayout.PicCountCallBack {
    final ReplyDialog dialog;

    PicCountListener(ReplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPicCountChanged(int i) {
           if (dialog.imageCountText != null) {
            dialog.imageCountText.setText(i+"");
        }
        if (i > 0) {
            dialog.imageCountText.setVisibility(View.VISIBLE);
        } else {
            dialog.imageCountText.setVisibility(View.GONE);
        }
    }
}
