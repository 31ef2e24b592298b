/*
 * Converts pixels back to sp or dp by dividing by the scaled or plain density and adding 0.5
 * before truncating: 30 px at density 2 gives 15.
 */
package com.drabefen.manager.util;

import android.content.Context;

public class DensityUtil {
    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
