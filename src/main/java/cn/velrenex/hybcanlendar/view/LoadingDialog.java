/*
 * Loading dialog whose message can be set before or after the dialog is created. setDateTitle
 * stores the text, and initWindow applies the stored text once onCreate has inflated the layout
 * and found the text view.
 */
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
    private String pendingMessage;
    public LoadingDialog( Context context) {
        super(context);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progressdialog_layout);
        initWindow();
    }

    private void initWindow() {
        messageView = (TextView)findViewById(R.id.tv_loadingmsg);
        // findViewById returns null if the layout lacks tv_loadingmsg. A null pending message
        // leaves the layout's own text.
        if(messageView!=null && pendingMessage!=null){
            messageView.setText(pendingMessage);
        }
    }
    /**
     * Calls made before onCreate has found the view are kept and applied once it is found.
     */
    public void setDateTitle(String message){
        pendingMessage = message;
        if(messageView!=null){
            messageView.setText(message);
        }
    }

}
