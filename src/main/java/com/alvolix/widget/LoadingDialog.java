package com.alvolix.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.alvolix.R;

/**
 * Loading dialog showing progressdialog_layout with a changeable message.
 */
public class LoadingDialog extends BaseDialog2 {
    private TextView loadingText;
    private String pendingTitle;
    /**
     * 加载中弹窗
     */
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progressdialog_layout);
        initLoadingViews();
    }

    private void initLoadingViews() {
        loadingText = (TextView) findViewById(R.id.tv_loadingmsg);
        if (loadingText != null && pendingTitle != null) {
            loadingText.setText(pendingTitle);
        }
    }

    /**
     * 修改加载提示内容
     */
    public void setDateTitle(String title){
        // loadingText stays null until onCreate runs, so text set before the first show is
        // kept and applied once the views are created.
        pendingTitle = title;
        if(loadingText != null) {
            loadingText.setText(title);
        }
    }

}
