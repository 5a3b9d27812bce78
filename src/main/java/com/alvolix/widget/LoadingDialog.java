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
    }

    /**
     * 修改加载提示内容
     */
    public void setDateTitle(String title){
        // loadingText stays null until onCreate runs, so text set before the first show is
        // dropped.
        if(loadingText != null) {
            loadingText.setText(title);
        }
    }

}
