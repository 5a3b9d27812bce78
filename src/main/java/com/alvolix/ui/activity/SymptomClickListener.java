/*
 * Toggles a tapped symptom in ZhengZhuangActivity's selection, redraws the grid, and calls
 * saveSymptoms, so every tap is persisted.
 */
package com.alvolix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SymptomClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ZhengZhuangActivity activity;

	SymptomClickListener(ZhengZhuangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (activity.selectedSymptoms.size() == 0) {
			activity.selectedSymptoms.add(activity.symptomNames.get(pos));
			activity.selectedFlag = false;
		} else {
			// selectedFlag ends false if the name was found and removed, and true if every entry
			// differed. Example: with [A, B] selected, tapping C adds it and tapping B removes it.
			for (int i = 0; i < activity.selectedSymptoms.size(); i++) {
				if (activity.selectedSymptoms.get(i).equals(
						activity.symptomNames.get(pos))) {
					activity.selectedSymptoms
							.remove(activity.symptomNames.get(pos));
					activity.selectedFlag = false;
					break;
				} else {
					activity.selectedFlag = true;
				}
			}
		}

		if (activity.selectedFlag) {
			activity.selectedSymptoms.add(activity.symptomNames.get(pos));
			activity.selectedFlag = true;
		}
		activity.adapter.setSelectedItems(activity.selectedSymptoms);
		activity.adapter.notifyDataSetChanged();

		activity.saveSymptoms();
	}
}
