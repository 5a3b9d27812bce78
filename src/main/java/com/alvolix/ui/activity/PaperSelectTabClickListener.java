/*
 * Marks the tapped row as checked in PaperSelectActivity's optionAdapter and invalidates the list
 * so the rows redraw. Unlike CervicalMucusItemClickListener, tapping the checked row again gets no
 * special handling here.
 */
package com.alvolix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class PaperSelectTabClickListener implements AdapterView.OnItemClickListener {
           final PaperSelectActivity activity;

           PaperSelectTabClickListener(PaperSelectActivity activity) {
                  this.activity = activity;
                   }

           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 this.activity. optionAdapter.setCheckedPosition(position);
		this.activity. optionAdapter.notifyDataSetInvalidated();
           }
       }
