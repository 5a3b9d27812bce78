/*
 * Wires the article editor's layout into a NewAddNewArticalActivity instance: bind looks up each
 * required view in source by resource id, casts it into the matching target field, and attaches a
 * click listener to six of the views. unbind later clears the seven view fields that bind filled.
 * bind has to run before the activity reads any of those fields.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.view.FaceRelativeLayout;

public class NewAddNewArticalActivity$$ViewBinder<T extends NewAddNewArticalActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call carries a description string, which ButterKnife uses to name the
     * missing field or method if the id is not found in source. The single view variable is reused
     * for every lookup, so each cast and listener has to be applied before the next lookup
     * overwrites it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
        target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
        view = finder.findRequiredView(source, R.id.iv_addImg, "field 'iv_addImg' and method 'onViewClick'");
        target.iv_addImg = finder.castView(view, R.id.iv_addImg, "field 'iv_addImg'");
        // Each listener is built with this binder and the target activity, so the click handler
        // can reach the activity it belongs to.
        view.setOnClickListener(new ArticalAddImageClickListener(this,target));
        view = finder.findRequiredView(source, R.id.iv_biaoqing, "field 'iv_biaoqing' and method 'onViewClick'");
        target.iv_biaoqing = finder.castView(view, R.id.iv_biaoqing, "field 'iv_biaoqing'");
        view.setOnClickListener(new ArticalEmojiClickListener(this,target));
        view = finder.findRequiredView(source, R.id.tv_biaoqian, "field 'tv_biaoqian' and method 'onViewClick'");
        target.tv_biaoqian = finder.castView(view, R.id.tv_biaoqian, "field 'tv_biaoqian'");
        view.setOnClickListener(new ArticalTagClickListener(this,target));
        view = finder.findRequiredView(source, R.id.frl_biaoqing, "field 'frl_biaoqing'");
        target.frl_biaoqing = finder.castView(view, R.id.frl_biaoqing, "field 'frl_biaoqing'");
        view = finder.findRequiredView(source, R.id.gv_biaoqian, "field 'gv_biaoqian'");
        target.gv_biaoqian = finder.castView(view, R.id.gv_biaoqian, "field 'gv_biaoqian'");
        // The last three views are looked up only to attach listeners. They are stored in no
        // field, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.right_btn2, "method 'onViewClick'");
        view.setOnClickListener(new ArticalSendClickListener(this,target));
        view = finder.findRequiredView(source, R.id.left_btn, "method 'onViewClick'");
        view.setOnClickListener(new ArticalBackClickListener(this,target));
        view = finder.findRequiredView(source, R.id.iv_yuyinshibie, "method 'onViewClick'");
        view.setOnClickListener(new ArticalVoiceClickListener(this,target));
    }

    /**
     * Only the fields are reset; the click listeners that bind set stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.et_title = null;
        target.et_content = null;
        target.iv_addImg = null;
        target.iv_biaoqing = null;
        target.tv_biaoqian = null;
        target.frl_biaoqing = null;
        target.gv_biaoqian = null;
    }
}
