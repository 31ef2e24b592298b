package com.drabefen.fastmeetingcloud.util;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;

public class ProtocolError {
    /**
     * The message for a failed login's code: -1 when the server cannot be reached.
     */
    public static String switchResult(Context context, int code) {
        if (code == -1) {
            return context.getString(R.string.hst_server_unreachable);
        }
        return context.getString(R.string.hst_login_failed, code);
    }
}
