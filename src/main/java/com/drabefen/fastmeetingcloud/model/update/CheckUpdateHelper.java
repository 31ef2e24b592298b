/*
 * A static flag. The setter is public, but the getter is package-only and is read through
 * CheckUpdateManager.
 */
package com.drabefen.fastmeetingcloud.model.update;

public class CheckUpdateHelper {
    private static boolean updatable;

    public static void setUpdatable(boolean isUpdatable) {
        updatable = isUpdatable;
    }

    static boolean isUpdatable() {
        return updatable;
    }
}
