/*
 * Abstract confirmation dialog that shows a message and a number label and leaves the actions of
 * its two buttons to subclasses. The constructor only stores the two texts. onCreate inflates the
 * layout, looks up the views and then fills them. That order matters, because bindData writes to
 * the views that bindViews finds.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.widget.BaseDialog2;

public abstract class CounselDialog  extends BaseDialog2 implements View.OnClickListener{
    private Context context5;
    private String message = "";
    private String bangNumber = "";
    private TextView bangNumText;//好孕棒号
    private TextView contentText;
    private TextView ensureButton;//确定按钮
    private TextView cancelButton;
    private RelativeLayout questionAnswerLayout;
    protected CounselDialog(Context context,String message,String bangNumber) {
        super(context);
        this.message = message;
        this.bangNumber = bangNumber;
        this.context5 = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.counse_dialog);
        bindViews();
        bindData();
    }
    private void bindData() {
        bangNumText.setText("我的好孕棒:"+bangNumber);
        contentText.setText(message);
    }
    private void bindViews(){
        ensureButton = (TextView)findViewById(R.id.ensure);
        cancelButton = (TextView)findViewById(R.id.cancel);
        bangNumText = (TextView)findViewById(R.id.mine_bang_num);
        contentText = (TextView)findViewById(R.id.cut_scose);
        questionAnswerLayout = (RelativeLayout)findViewById(R.id.question_answer);
        //设置监听器
        ensureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        questionAnswerLayout.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Confirm calls the subclass's initWindow and cancel calls initViews. Neither case closes
        // the dialog here, so a subclass must call dismiss itself if the dialog should close. Taps
        // on the question_answer layout reach the default case and do nothing.
        switch (v.getId()){
            case R.id.ensure://点击确认
                initWindow();
                break;
            case R.id.cancel://点击取消
                initViews();
                break;
            default:
                break;
        }
     }
    public abstract void initWindow();
    public abstract void initViews();
}
