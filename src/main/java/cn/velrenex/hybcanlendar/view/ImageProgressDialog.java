/*
 * A dialog that shows download progress for a queue of images: a bar and percentage for the
 * current image, and a finished/total count. onCreate inflates the layout, binds the views through
 * ButterKnife and resets the bar. updateProgress and initWindow write to those bound views, so
 * they need onCreate to have run first; before that the fields are still null.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.widget.BaseDialog2;

public class ImageProgressDialog extends BaseDialog2 {
    @Bind(R.id.pb_progress)
    ProgressBar pb_progress;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.tv_progress_item)
    TextView tv_progress_item;
    @Bind(R.id.tv_progress_all)
    TextView tv_progress_all;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_retry)
    TextView tv_retry;

    private Context context;

    public ImageProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_progress);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Puts the bar in determinate mode on a 0 to 100 range, so it starts empty.
     */
    private void initViews() {
        pb_progress.setMax(100);
        pb_progress.setProgress(0);
        pb_progress.setIndeterminate(false);
    }

    /**
     * @param curItem        当前正在下载的图片的下载进度
     * @param curItemMaxSize 当前正在下载的图片的总进度
     * @param hasFinishedNum 已完成下载的图片数量
     * @param imageTotalSize 处于下载队列中的图片总数量
     */
    public void updateProgress(int curItem, int curItemMaxSize, int hasFinishedNum, int imageTotalSize) {
        pb_progress.setProgress(curItem);
        pb_progress.setMax(curItemMaxSize);
        // Float division keeps the fraction: curItem 30 of curItemMaxSize 120 gives 0.25 * 100 =
        // 25.0, cast to 25 and shown as "25%". A zero max yields NaN or Infinity, which the int
        // cast turns into 0 or Integer.MAX_VALUE.
        tv_progress_item.setText(((int) ((float) curItem / (float) curItemMaxSize * 100)) + "%");
        // For example, 3 finished of 10 queued shows "3/10".
        tv_progress_all.setText(hasFinishedNum + "/" + imageTotalSize);
    }

    /**
     * Resets the display for a new batch: an empty bar on a 0 to 100 range, "0%", and a blank
     * count.
     */
    public void initWindow() {
        pb_progress.setProgress(0);
        pb_progress.setMax(100);
        tv_progress_item.setText("0%");
        tv_progress_all.setText("");
    }
}
