/*
 * Implements ButterKnife's ViewBinder for MySaveGroupFragment. bind looks up five required views
 * in the inflated layout by resource id, casts each one to its field type and stores it on the
 * fragment. unbind clears those same fields. The quoted field names appear only in the messages
 * ButterKnife reports when a view is missing or has the wrong type.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class MySaveGroupFragment$$ViewBinder<T extends MySaveGroupFragment> implements ButterKnife.ViewBinder<T> {
	@Override 
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.save_article_list, "field 'customListView'");
		target.customListView = (ListView) finder.castView(view, R.id.save_article_list, "field 'customListView'");
		view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
		target.refresh_Layout = (HybRefreshLayout) finder.castView(view, R.id.refresh_Layout, "field 'refresh_Layout'");
		view = finder.findRequiredView(source, R.id.nothing_alerttitle_text, "field 'nothing_alerttitle_text'");
		target.nothing_alerttitle_text = (TextView) finder.castView(view, R.id.nothing_alerttitle_text, "field 'nothing_alerttitle_text'");
		view = finder.findRequiredView(source, R.id.nothing_alertcontent_text, "field 'nothing_alertcontent_text'");
		target.nothing_alertcontent_text = (TextView) finder.castView(view, R.id.nothing_alertcontent_text, "field 'nothing_alertcontent_text'");
		view = finder.findRequiredView(source, R.id.nothing_alert_layout, "field 'nothing_alert_layout'");
		target.nothing_alert_layout = (RelativeLayout) finder.castView(view, R.id.nothing_alert_layout, "field 'nothing_alert_layout'");
	}

	@Override 
	public void unbind(T target) {
		// Nulling the fields drops the references to the old view hierarchy. unbind has to cover
		// the same five fields that bind sets.
		target.customListView = null;
		target.refresh_Layout = null;
		target.nothing_alerttitle_text = null;
		target.nothing_alertcontent_text = null;
		target.nothing_alert_layout = null;
	}
}
