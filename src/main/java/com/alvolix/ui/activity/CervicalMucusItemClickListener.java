/*
 * Handles taps on a single-choice list in CervicalMucusActivity as a toggle: tapping a new row
 * selects it, and tapping the selected row again clears it. The listener writes the selection
 * state back into the activity's savedIndex, selectedIndex, tempTitle and tempText fields and
 * updates the adapter's highlight. Either branch ends by calling saveRecord with tempText and
 * tempTitle.
 */
package com.alvolix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class CervicalMucusItemClickListener implements AdapterView.OnItemClickListener {
           final CervicalMucusActivity activity;

           CervicalMucusItemClickListener(CervicalMucusActivity activity) {
                  this.activity = activity;
                   }

           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  // savedIndex holds the last tapped row, or -1 once cleared. For example, tapping
                  // row 5 twice selects and then clears it, and a third tap selects it again.
                  if (this.activity.savedIndex != position) {
            this.activity.savedIndex = position;
                             this.activity.adapter.setSelectedPosition(position);
           		  this.activity.adapter.setHideSelection(false);
           		  this.activity.adapter.notifyDataSetInvalidated();
           		  // selectedIndex is read back from the adapter rather than taken from position,
           		  // and valueCodes must be long enough to be indexed by it.
           		  this.activity.selectedIndex = this.activity.adapter.getSelectedPosition();
           		  this.activity.tempTitle = this.activity.valueCodes[this.activity.selectedIndex];
           		  // Row 0, rows 1 to 4, row 5 and row 6 each get their own text. Any other row
           		  // falls to default and keeps the earlier tempText.
           		  switch (this.activity.selectedIndex) {
               		  case 0:
               			  this.activity.tempText = "预测为月经期";
               			  break;
               		  case 1:
                       case 2:
                       case 3:
                       case 4:
                    	   this.activity.tempText = "预测为卵泡期";
                           break;
                       case 5:
                       	this.activity.tempText = "预测为排卵日";
                           break;
                       case 6:
                    	   this.activity.tempText = "预测为黄体期";
                           break;
                   default:
                       break;
               }
           		    this.activity.saveRecord(this.activity.tempText, this.activity.tempTitle);
                  } else {
            this.activity.savedIndex = -1;
                             this.activity.adapter.setHideSelection(true);
           		  this.activity.adapter.setSelectedPosition(-1);
           		  this.activity.adapter.notifyDataSetInvalidated();
           		  this.activity.selectedIndex = this.activity.adapter.getSelectedPosition();
           		  // The check keeps a negative position from indexing valueCodes. When the
           		  // selection is cleared, saveRecord receives the tempText and tempTitle left over
           		  // from the previous selection.
           		  if(this.activity.selectedIndex >=0){
           		  this.activity.tempTitle = this.activity.valueCodes[this.activity.selectedIndex];
           		  }
    		this.activity.saveRecord(this.activity.tempText, this.activity.tempTitle);
                   }
           }
       }
