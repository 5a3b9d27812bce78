/*
 * Bottom-anchored dialog that lists strings above a cancel button. A caller must pass the strings
 * to onDateSelected before the dialog is first created, because onCreate builds the list from
 * them. Each string becomes one row through a SimpleAdapter. Row taps go through
 * BottomListItemClickListener, which dismisses the dialog and then calls the subclass's
 * onItemSelected with the row index.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.widget.BaseDialog2;

import java.util.ArrayList;
import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

 public abstract class BottomListDialog extends BaseDialog2 implements View.OnClickListener{
     private ListView listView;
     private TextView cancelText;
     private Context context;
     private String[] items;
     protected BottomListDialog(Context context) {
         super(context);
         this.context = context;
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.bottom_dialog);
         initWindow();
     }

     private void initWindow() {
         listView = (ListView)findViewById(R.id.dialog_listview);
         cancelText = (TextView)findViewById(R.id.cancle_text);
         cancelText.setOnClickListener(this);

         ArrayList<HashMap<String, String>> hashMapList = new ArrayList<HashMap<String, String>>();
         // Each string is wrapped in a one-entry map under the key "name", which the adapter maps
         // onto the row's item_text view. An empty array gives an empty list.
         for(String dateItem:items){
            HashMap<String, String> timeItemMap = new HashMap<String, String>();
            timeItemMap.put("name",dateItem);
            hashMapList.add(timeItemMap);
         }
         SimpleAdapter adapter = new SimpleAdapter(context,hashMapList,R.layout.dialog_listitem,new String[]{"name"},new int[]{R.id.item_text});
         listView.setAdapter(adapter);
         listView.setOnItemClickListener(new BottomListItemClickListener(this));
         Window dialogWindow = this.getWindow();
         dialogWindow.setGravity(Gravity.BOTTOM);
         dialogWindow.setWindowAnimations(R.style.sharedialogstyle);
         WindowManager.LayoutParams lp = getWindow().getAttributes();
         // Stretches the window to the full screen width; this cast requires the dialog's context
         // to be an Activity.
         lp.width = ListUtil.getScreenWidth((Activity)context);
         getWindow().setAttributes(lp);
         setCanceledOnTouchOutside(true);
     }
 /**
  * Only stores the array; the rows are built in onCreate, so a later call does not change a dialog
  * that was already created.
  */
 public void onDateSelected(String[] items){
     this.items = items;
 }

     @Override
     public void onClick(View v) {
         switch (v.getId()){
             case R.id.cancle_text:
                 dismiss();
                 break;
         }
     }
     public abstract void onItemSelected(int position);
 }
