package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.widget.BaseDialog2;

/**
 * 显示加载框
 */ 

public class LoadingDialog extends BaseDialog2 {
    private TextView messageView;
    public LoadingDialog( Context context) {
        super(context);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progressdialog_layout);
        // The message view is looked up only after the layout is set.
        initWindow();
    }

    private void initWindow() {
        messageView = (TextView)findViewById(R.id.tv_loadingmsg);
    }
    /**
     * Calls made before onCreate has found the view are dropped, not kept for later.
     */
    public void setDateTitle(String message){
        if(messageView!=null){
            messageView.setText(message);
        }
    }

}
