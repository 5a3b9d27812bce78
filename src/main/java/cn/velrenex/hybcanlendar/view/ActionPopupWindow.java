/*
 * Shows a focusable popup list of ActionItem titles just below an anchor view. Callers add or
 * clear items, may set an OnActionItemClickListener, and then call showAtAnchor or
 * showAtAnchorCompact. ActionItemAdapter and ActionItemClickListener read this window's
 * actionItems, context and listener fields directly. Adding or clearing items only sets a flag,
 * and the list's adapter is rebuilt from that flag at the next show, so changes made while the
 * popup is open appear only the next time it is shown.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.velrenex.hybcanlendar.R;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.ActionItem;

public class ActionPopupWindow extends PopupWindow {

	OnActionItemClickListener itemClickListener;
	private ListView listView;
	
	/**
	 * Subtracted from the screen width when the show methods compute the popup's x position.
	 */
	protected final int horizontalOffset = 10;
	private Rect anchorRect = new Rect();
	private final int[] anchorLocation = new int[2];
	/**
	 * Set by addAction and clearActions and cleared by refreshAdapter; while it is false, the show
	 * methods keep the current adapter.
	 */
	private boolean needsRefresh;
	private int gravity = 0;
	ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	private int screenHeight;
	private int screenWidth;
	Context context;

	public ActionPopupWindow(Context context) {
		this(context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	
	public ActionPopupWindow(Context context, int width, int height) {
		super(context);
		this.context = context;
		setFocusable(true);
    	setTouchable(true);
    	setOutsideTouchable(true);
    	
    	screenWidth = getScreenWidth(this.context);
    	screenHeight = getScreenHeight(this.context);
    	
    	setWidth(width);
    	setHeight(height);
    	// With a non-null background set, touches outside the popup dismiss it.
    	setBackgroundDrawable(new BitmapDrawable());
		View contentView = LayoutInflater.from(this.context).inflate(R.layout.title_popup, null);
		setContentView(contentView);
		initListView();
	}

	private void initListView() {
		listView = (ListView)getContentView().findViewById(R.id.title_list);
		listView.setOnItemClickListener(new ActionItemClickListener(this));
	}
	
	protected void showAlertDialog(String msg, Context context) {  
		AlertDialog.Builder builder = new AlertDialog.Builder(context);  
		builder.setMessage(msg); 
		builder.setTitle("提示");  
		builder.setPositiveButton("确认", null);  
	  	builder.setNegativeButton("取消", null);  
	  	builder.create().show();  
	} 

	public void showAtAnchor(View anchor) {
        anchor.getLocationOnScreen(this.anchorLocation);
        anchorRect.set(anchorLocation[0], anchorLocation[1], 
        				anchorLocation[0] + anchor.getWidth(), 
        				anchorLocation[1] + anchor.getHeight());
        if (needsRefresh) {
        	refreshAdapter();
        }
        // Example: on a 1080px-wide screen with a width of 400, x = 1080 - 10 - 200 = 870. y is
        // the anchor's bottom edge on screen, so the popup opens just below the anchor. gravity is
        // 0 here.
        showAtLocation(anchor, gravity,
        				screenWidth - horizontalOffset - getWidth()/2, 
        				anchorRect.bottom);
    }
	
	public void showAtAnchorCompact(View anchor,boolean page) {
        anchor.getLocationOnScreen(this.anchorLocation);
        // When page is true, the bottom edge is raised by a quarter of the anchor's height. An
        // anchor at y=200 with height 80 gives a bottom of 260 instead of 280, so the popup
        // overlaps the anchor's lower part.
        if(page){
            anchorRect.set(anchorLocation[0], anchorLocation[1],
                    anchorLocation[0] + anchor.getWidth(),
                    anchorLocation[1] + anchor.getHeight()-(anchor.getHeight()/4));
        }else{
            anchorRect.set(anchorLocation[0], anchorLocation[1],
                    anchorLocation[0] + anchor.getWidth(),
                    anchorLocation[1] + anchor.getHeight());
        }

        if (needsRefresh) {
            refreshAdapter();
        }
        showAtLocation(anchor, gravity,
                screenWidth - horizontalOffset - getWidth()/2,
                anchorRect.bottom);
    }

	/**
	 * Replaces the adapter instead of notifying it. If no item was ever added or cleared, the flag
	 * stays false and no adapter is set.
	 */
	private void refreshAdapter() {
		needsRefresh = false;
		listView.setAdapter(new ActionItemAdapter(this));
	}

	public void addAction(ActionItem action) {
		if (action != null) {
			actionItems.add(action);
			needsRefresh = true;
		}
	}
	
	public void clearActions() {
		if (!actionItems.isEmpty()) {
			actionItems.clear();
			needsRefresh = true;
		}
	}
	
	/**
	 * Returns null for any index outside 0..size-1 instead of throwing.
	 */
	public ActionItem getAction(int position) {
		if (position < 0 || position >= actionItems.size()) 
			return null;
		return actionItems.get(position);
	}

	public void setOnItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public interface OnActionItemClickListener {

		public abstract void onItemSelected(ActionItem item, int position);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
