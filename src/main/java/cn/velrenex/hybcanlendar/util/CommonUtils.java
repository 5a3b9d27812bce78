package main.java.cn.velrenex.hybcanlendar.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the community screens, and the network check they run before loading.
 */
public class CommonUtils {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** Whether the device can reach the network; without it the screens show the no-network toast. */
    public static boolean isSupportedDevice(Context context) {
        return ListUtil.isNetworkAvailable(context);
    }
}
