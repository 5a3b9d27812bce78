// Stand-in for the photo picker library's cn.velrenex.haopicker.utils.PhotoPickerIntent (not served by
// any registry).
package cn.velrenex.haopicker.utils;

import android.content.Context;
import android.content.Intent;

import cn.velrenex.haopicker.PhotoPickerActivity;

/**
 * Opens the photo picker screen; a(int) sets how many photos may be picked, a(boolean) whether the
 * camera is offered.
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void a(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    public void a(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }
}
