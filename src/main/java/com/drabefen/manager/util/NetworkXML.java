package com.drabefen.manager.util;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;

/**
 * The network settings: defaults in res/values/network.xml, the two servers overridable in the
 * SharedPreferences "network" (keys fm_server and wx_api).
 */
public class NetworkXML {
    private static final String PREFERENCES_NAME = "network";

    public static String getFmServer(Context context) {
        return read(context, "fm_server", R.string.fm_server);
    }

    public static String getWxApi(Context context) {
        return read(context, "wx_api", R.string.wx_api);
    }

    public static String getFindAccountUrl(Context context) {
        return context.getString(R.string.find_account_url);
    }

    private static String read(Context context, String key, int defaultResId) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(key, context.getString(defaultResId));
    }
}
