/*
 * Contract for swapping other views into the slot held by one view, inflating those views, and
 * putting the original back.
 */
package main.java.cn.velrenex.hybcanlendar.view.placeholder;

import android.content.Context;
import android.view.View;

/**
 * 占位符
 */
public interface Placeholder {

    View getCurrentView();

    /** 隐藏并还原 */
    void restore();

    /** 显示指定view，如果占位符处于隐藏状态，则重新显示 */
    void showView(View view);

    View inflateLayout(int layoutRes);

    Context getContext();

    /** 原来占位的view */
    View getOriginalView();
}
