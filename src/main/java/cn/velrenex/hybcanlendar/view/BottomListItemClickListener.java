/*
 * Dismisses the dialog first and then reports the tapped row's index, which matches the string's
 * index in the array given to onDateSelected.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.View;
import android.widget.AdapterView;

class BottomListItemClickListener implements AdapterView.OnItemClickListener {
    final BottomListDialog dialog;
    BottomListItemClickListener(BottomListDialog d) {
        dialog = d;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          dialog.dismiss();
          dialog.onItemSelected(position);
    }
}
