/*
 * Confirms deletion of the image on the current page. It copies every other url into a shorter
 * array and rebuilds the pager adapter with fresh page views. It keeps the position on a valid
 * page and closes the activity once no image is left.
 */
package com.alvolix.ui.activity;

import android.content.DialogInterface;
import android.view.View;

class PageDeleteListener implements android.content.DialogInterface.OnClickListener {
    final ShowWebImageActivity activity;

    PageDeleteListener(ShowWebImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        dialog.dismiss();
        // Keep every url except the one on the current page
        String[] remaining = new String[activity.imageUrls.length - 1];
        int count = 0;
        for (int j = 0; j < activity.imageUrls.length; j++)
        {
            if (j != activity.position)
            {
                remaining[count] = activity.imageUrls[j];
                count++;
            }
        }
        activity.imageUrls = remaining;
        activity.imageCount = activity.imageUrls.length;
        if (activity.imageCount > 0)
        {
            // Deleting the last page leaves position one past the end, so it steps back. Example:
            // with 4 urls, deleting position 3 leaves 3 urls, position becomes 2, and the title
            // reads "3/3".
            if (activity.position == activity.imageCount)
            {
                activity.position = activity.position - 1;
            }
            // A new adapter is set because the old page views were built from the old url array.
            activity.viewPager.setAdapter(activity.new ImagePagerAdapter(activity.createPageViews()));
            activity.viewPager.setCurrentItem(activity.position);
            activity.titleText.setVisibility(View.VISIBLE);
            activity.titleText.setText((new StringBuilder()).append(activity.position + 1).append("/").append(activity.imageCount).toString());
        } else
        {
            activity.finish();
        }
    }
}
