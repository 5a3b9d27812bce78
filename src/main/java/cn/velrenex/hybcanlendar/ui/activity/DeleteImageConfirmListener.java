/*
 * After the user confirms, removes the image now shown in ShowWebImageActivity and rebuilds the
 * pager from the shorter url array, or closes the activity when no image is left.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.DialogInterface;
import android.view.View;

class DeleteImageConfirmListener implements DialogInterface.OnClickListener {
    ShowWebImageActivity activity;

    DeleteImageConfirmListener(ShowWebImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // copy every url except the one currently shown
        String[] tmps = new String[activity.imageUrls.length - 1];
        // j is the next free slot in tmps, which has one entry fewer than imageUrls, so position
        // must be a valid index or the copy runs past the end.
        int j = 0;
        for (int i = 0; i < activity.imageUrls.length; i++) {
            if (i == activity.position) {

                continue;
            } else {
                tmps[j] = activity.imageUrls[i];
                j++;
            }
        }

        activity.imageUrls = tmps;
        activity.imageCount = activity.imageUrls.length;

        if (activity.imageCount > 0) {
            // If the last image was deleted, position now equals the count and is out of range.
            // Example: with 3 images, deleting position 2 leaves a count of 2, and position
            // becomes 1.
            if (activity.position == activity.imageCount)
                activity.position = activity.position - 1;
            activity.viewPager.setAdapter(activity.new ImagePagerAdapter(activity.createPageViews()));
            activity.viewPager.setCurrentItem(activity.position, false);
            activity.titleText.setVisibility(View.VISIBLE);
            activity.titleText.setText((activity.position + 1) + "/" + activity.imageCount);
        } else {
            activity.finish();
        }
    }
}
