/*
 * Click handler for CervicalMucusActivity that opens ShowHelpActivity with the extra
 * help_from_type set to 2.
 */
package com.alvolix.ui.activity;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements android.view.View.OnClickListener {
	final CervicalMucusActivity activity;

	HelpClickListener(CervicalMucusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.activity, ShowHelpActivity.class);
		intent.putExtra("help_from_type", 2);
		activity.startActivity(intent);
	}
}
