// Stand-in for the photo picker library's picker screen, cn.velrenex.haopicker.PhotoPickerActivity (not
// served by any registry).
package cn.velrenex.haopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The photo picker screen. There is no device gallery to pick from here: when the starting intent
 * carries paths under KEY_SELECTED_PHOTOS, the first EXTRA_MAX_COUNT of them are returned as the
 * selection with RESULT_OK; otherwise the screen closes with RESULT_CANCELED.
 */
public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(KEY_SELECTED_PHOTOS);
        if (paths == null || paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, paths.size());
            ArrayList<String> selected = new ArrayList<String>(paths.subList(0, Math.min(max, paths.size())));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected));
        }
        finish();
    }
}
