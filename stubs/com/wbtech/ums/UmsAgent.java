/*
 * Stand-in for the analytics SDK, which no package registry serves: it logs what it gets.
 */
package com.wbtech.ums;

import android.content.Context;
import android.util.Log;

public class UmsAgent {
    private static final String TAG = "UmsAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId + " on " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }
}
