/*
 * Fills and clears the four view fields of SignInDaysAdapter.ViewHolder for ButterKnife, which
 * finds this class by the holder's class name followed by $$ViewBinder.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class SignInDaysAdapter$ViewHolder$$ViewBinder<T extends SignInDaysAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder,final T target, Object source) {
        // findRequiredView fails, citing the given field description, if the id is missing from
        // the row layout.
        target.tv_addSource = (TextView) finder.castView((View)finder.findRequiredView(source,R.id.tv_addSource,"field 'tv_addSource'"),R.id.tv_addSource,"field 'tv_addSource'");
        target.v_line_R = (View)finder.findRequiredView(source,R.id.v_line_R,"field 'v_line_R'");
        target.v_line_L = (View)finder.findRequiredView(source,R.id.v_line_L,"field 'v_line_L'");
        target.tv_day = (TextView) finder.castView((View)finder.findRequiredView(source,R.id.tv_day,"field 'tv_day'"),R.id.tv_day,"field 'tv_day'");
    }

    @Override
    public void unbind(T target) {
        // unbind releases the views by setting each field back to null.
        target.tv_addSource = null;
        target.v_line_R = null;
        target.v_line_L = null;
        target.tv_day = null;
    }
}
