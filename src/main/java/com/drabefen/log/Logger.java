/*
 * Thin wrappers over android.util.Log. error passes the message through String.valueOf, so a null
 * message logs as "null".
 */
package com.drabefen.log;

import android.util.Log;

public class Logger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
