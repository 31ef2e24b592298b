/*
 * Reads a color through the context AppUtils holds, so init must come first.
 */
package com.drabefen.manager.util;

public class ResUtils {
    public static int getColor(int colorResId) {
        return AppUtils.getContext().getResources().getColor(colorResId);
    }
}
