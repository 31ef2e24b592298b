/*
 * Shows short toasts on the context AppUtils holds, so AppUtils.init must run first. The
 * resource-id form resolves the string and passes it to the text form.
 */
package com.drabefen.fastmeetingcloud.util;

import android.widget.Toast;

import com.drabefen.manager.util.AppUtils;

public class ToastUtils {
    public static void shortToast(int resId) {
        shortToast(AppUtils.getContext().getString(resId));
    }

    public static void shortToast(String text) {
        Toast.makeText(AppUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
