/*
 * Shows no-network, error, empty and loading states. Each call inflates a fresh layout, fills it
 * in and hands it to a Placeholder, which puts it where the target view sits; hide puts the target
 * view back. Passing a plain View wraps it in a ViewPlaceholder, so the view is replaced rather
 * than overlaid.
 */
package main.java.cn.velrenex.hybcanlendar.view.placeholder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

public class PlaceholderController  {
    private Placeholder placeholder;

    public PlaceholderController(View view) {
        this(new ViewPlaceholder(view));
    }

    public PlaceholderController(Placeholder placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * 显示“无网络”提示
     * @param listener 刷新点击事件
     */
    public void showNoNetwork(View.OnClickListener listener) {
        View view = placeholder.inflateLayout(R.layout.no_network_layout);
        TextView textView = (TextView) view.findViewById(R.id.click_refresh);
        // Only the refresh text is clickable here, while showError and showEmpty attach their
        // listener to the whole inflated view.
        if (listener != null)
            textView.setOnClickListener(listener);

        placeholder.showView(view);
    }

    /**
     * 显示错误提示
     * @param message 错误消息
     * @param listener 点击事件
     */
    public void showError(String message, View.OnClickListener listener) {
        View view = placeholder.inflateLayout(R.layout.message);
        TextView textView = (TextView) view.findViewById(R.id.message_info);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the common
        // error string.
        if (!TextUtils.isEmpty(message))
            textView.setText(message);
        else
            textView.setText(placeholder.getContext().getResources().getString(R.string.common_error_msg));
        ((ImageView) view.findViewById(R.id.message_icon)).setImageResource(R.drawable.ic_error);

        if (listener != null)
            view.setOnClickListener(listener);
        placeholder.showView(view);
    }

    /**
     * 显示无数据
     * @param message 提示消息
     * @param listener 点击事件
     */
    public void showEmpty(String message, View.OnClickListener listener) {
        View view = placeholder.inflateLayout(R.layout.message);
        TextView textView = (TextView) view.findViewById(R.id.message_info);
        // Unlike showError, no icon is set here, so the message layout keeps the image its XML
        // declares.
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }else{
            textView.setText(placeholder.getContext().getResources().getString(R.string.common_empty_msg));
        }
        if (listener != null)
            view.setOnClickListener(listener);

        placeholder.showView(view);
    }

    /** 显示加载中 */
    public void showLoading(String message) {
        View view = placeholder.inflateLayout(R.layout.new_loading);
        if (!TextUtils.isEmpty(message)) {
            TextView txt = (TextView) view.findViewById(R.id.loading_msg);
            txt.setText(message);
        }
        // The image's drawable must be an AnimationDrawable or this cast throws. The animation is
        // started before the view is shown, and with an empty message the layout's own loading
        // text stays.
        AnimationDrawable drawable = (AnimationDrawable) ((ImageView)view.findViewById(R.id.loading_animimage)).getDrawable();
        drawable.start();
        placeholder.showView(view);
    }

    /** 隐藏 */
    public void hide() {
        placeholder.restore();
    }
}
