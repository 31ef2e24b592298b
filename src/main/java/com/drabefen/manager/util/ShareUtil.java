/*
 * Stores and reads boolean flags in the private SharedPreferences file "share". Writes use apply,
 * so later reads in the process see the value at once while the disk write happens asynchronously.
 */
package com.drabefen.manager.util;

import android.content.Context;

public class ShareUtil {
    private static final String SHARE_NAME = "share";

    public static void setShare(Context context, String key, boolean value) {
        context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getShare(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
