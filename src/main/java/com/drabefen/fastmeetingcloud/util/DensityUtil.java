/*
 * Converts dp to whole pixels using the app density and rounding: 10 dp at density 1.5 gives (int)
 * 15.5, which is 15.
 */
package com.drabefen.fastmeetingcloud.util;

import com.drabefen.manager.util.AppUtils;

public class DensityUtil {
    public static int dpConvertToPx(int dp) {
        return (int) (dp * AppUtils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
