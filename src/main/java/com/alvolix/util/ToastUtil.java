/*
 * Forwards every toast to AppUtils: the first four methods make the same showToast call, and only
 * showLongToast calls AppUtils.showLongToast instead.
 */
package com.alvolix.util;

import android.content.Context;

/**
 * Toasts: show, showToast, showShortToast and showMessage are short, showLongToast long.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        AppUtils.showToast(context, text);
    }

    public static void showToast(Context context, String text) {
        AppUtils.showToast(context, text);
    }

    public static void showShortToast(Context context, String text) {
        AppUtils.showToast(context, text);
    }

    public static void showMessage(Context context, String text) {
        AppUtils.showToast(context, text);
    }

    public static void showLongToast(Context context, String text) {
        AppUtils.showLongToast(context, text);
    }
}
