/*
 * Decides phone or tablet from the configuration's smallest screen width, then fixes an activity's
 * orientation to match before inflating its layout.
 */
package com.drabefen.manager.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class ScreenUtils {
    public static boolean isPhone() {
        // A smallest width below 600 dp counts as a phone, and 600 or more as a tablet.
        return AppUtils.getContext().getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    /**
     * Portrait on a phone, landscape on a tablet, then the layout.
     */
    public static void setContentViewWithOrientation(Activity activity, int layoutResId) {
        activity.setRequestedOrientation(isPhone() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.setContentView(layoutResId);
    }
}
