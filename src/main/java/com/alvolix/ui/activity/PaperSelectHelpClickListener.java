/*
 * Opens ShowHelpActivity from PaperSelectActivity and picks the help content by fromFlag. A value
 * of 1 sends help_from_type 4, and any other value, such as 0 or 2, sends 3.
 */
package com.alvolix.ui.activity;

import android.content.Intent;
import android.view.View;

class PaperSelectHelpClickListener implements View.OnClickListener{
    final PaperSelectActivity activity;

    PaperSelectHelpClickListener(PaperSelectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if(this.activity.fromFlag == 1){
			Intent intent2 = new Intent(this.activity.activity, ShowHelpActivity.class);
			intent2.putExtra("help_from_type", 4);
			this.activity.startActivity(intent2);
		} else {
			Intent intent = new Intent(this.activity.activity, ShowHelpActivity.class);
			intent.putExtra("help_from_type", 3);
			this.activity.startActivity(intent);
		}
	}
}
