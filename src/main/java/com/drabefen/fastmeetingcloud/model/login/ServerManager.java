/*
 * Keeps the current server address in preferences, and falls back to the FM server from NetworkXML
 * when none is saved.
 */
package com.drabefen.fastmeetingcloud.model.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.NetworkXML;

/**
 * The server the app logs in at: the FM server unless another address is saved in Settings.
 */
public class ServerManager {
    private static final String PREFERENCES_NAME = "server";
    private static final String KEY_CUR_SERVER = "cur_server";

    private static final ServerManager instance = new ServerManager();

    public static ServerManager getInstance() {
        return instance;
    }

    public String getCurServer() {
        // When nothing is saved, this returns the FM address, so a fresh install talks to the FM
        // server.
        return preferences().getString(KEY_CUR_SERVER, NetworkXML.getFmServer(AppUtils.getContext()));
    }

    /**
     * An empty address restores the FM server.
     */
    public void setCurServer(String address) {
        // TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(address)) {
            preferences().edit().remove(KEY_CUR_SERVER).apply();
        } else {
            preferences().edit().putString(KEY_CUR_SERVER, address).apply();
        }
    }

    public boolean isCurFMServer() {
        // A saved address equal to the FM one also counts as FM. The comparison is exact, so one
        // extra trailing character makes it differ.
        return getCurServer().equals(NetworkXML.getFmServer(AppUtils.getContext()));
    }

    private SharedPreferences preferences() {
        return AppUtils.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
