/*
 * Opens PaperSelectActivity in edit mode for the tapped paper record. It passes the record itself
 * plus the activity's click date, source flag and isFanse value, and waits for a result under
 * request code 12369.
 */
package com.alvolix.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvolix.mode.PaperRecordBean;
import com.alvolix.util.CommonUtils;

class PaperRecordItemClickListener implements AdapterView.OnItemClickListener {
         final PaperRecordActivity activity;

         PaperRecordItemClickListener(PaperRecordActivity activity) {
              this.activity = activity;
               }

       	@Override
       	public void onItemClick(AdapterView<?> parent, View view,
       			int position, long id) {
       		
       		// An empty or missing list, or a position past its end, does nothing. For example,
       		// position 3 with three records is ignored.
       		if (CommonUtils.isEmpty(this.activity.recordList) || this.activity.recordList.size() <= position) {
       			
       			return;
       			
       		}
       		PaperRecordBean selectItem = this.activity.recordList.get(position);
       		Intent intent = new Intent(this.activity, PaperSelectActivity.class);
       		intent.putExtra("paper_pic_info", selectItem);
       		intent.putExtra("paper_from_edit", 1);
       		intent.putExtra("add_shizhi_day", this.activity.clickDate);
       		// Only an addFromFlag of 1 passes through; every other value is sent as 0.
       		if (this.activity.addFromFlag == 1) {
       			intent.putExtra("add_shizhi_from_flag", 1);
       		} else {
       			intent.putExtra("add_shizhi_from_flag", 0);
       		}
       		
       		intent.putExtra("paper_is_fanse", this.activity.isFanse);
       		
       		this.activity.startActivityForResult(intent, 12369);
       	}
           }
