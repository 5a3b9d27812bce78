/*
 * Replaces one dialog with a notice. The click closes the given dialog, builds a non-cancelable
 * notice from delete_dialog_layout, and wires its single button to
 * PaperSelectDeleteConfirmListener, which then calls submitRecord with this listener's text. The
 * submission therefore waits until the user acknowledges the notice.
 */
package com.alvolix.ui.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolix.R;

class PaperSelectDeleteHintClickListener implements View.OnClickListener{
    final PaperSelectActivity activity;
	final AlertDialog dialog;
	final String text;

    PaperSelectDeleteHintClickListener(PaperSelectActivity activity, AlertDialog dialog, String text) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activity);
        // Because the notice is non-cancelable, back presses and outside taps do not close it;
        // only the bottom text does.
        builder.setCancelable(false);
        AlertDialog deleteDialog = builder.create();
        // show() runs before setContentView so that the inflated layout replaces the content the
        // AlertDialog installs when it is shown.
        deleteDialog.show();
        View contentView = LayoutInflater.from(this.activity.activity).inflate(R.layout.delete_dialog_layout, null);
        deleteDialog.getWindow().setContentView(contentView);
        TextView title = (TextView) contentView.findViewById(R.id.title_text);
        TextView bottom = (TextView) contentView.findViewById(R.id.bottom_text);
        bottom.setVisibility(View.VISIBLE);
        bottom.setText("我知道啦～");
        LinearLayout bottomLayout = (LinearLayout) contentView.findViewById(R.id.bottom_layout);
        // Hides the bottom layout, leaving the bottom text as the only action.
        bottomLayout.setVisibility(View.GONE);
        title.setText("恭喜你，卵子要破壳而出啦，请抓紧时间~");
        bottom.setOnClickListener(new PaperSelectDeleteConfirmListener(this, deleteDialog));
    }
}
