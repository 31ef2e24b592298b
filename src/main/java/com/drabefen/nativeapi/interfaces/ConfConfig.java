/*
 * Keeps the login parameters in one shared LoginParam and mirrors them in the private
 * SharedPreferences file "login_param". readLoginParam reloads the cache from storage and returns
 * the same object every time, so a caller that edits it is editing the cache. writeLoginParam
 * copies the given fields into the cache and then stores them, so a later read returns the written
 * values.
 */
package com.drabefen.nativeapi.interfaces;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabefen.manager.util.AppUtils;
import com.drabefen.nativeapi.adaptor.LoginParam;

public class ConfConfig {
    private static final String PREFERENCES_NAME = "login_param";
    private static final String KEY_EXIT_NORMAL = "exitNormalOnMeetingRoom";
    private static final String KEY_LOGIN_TYPE = "userLoginType";

    private static final ConfConfig instance = new ConfConfig();

    private final LoginParam loginParam = new LoginParam();

    public static ConfConfig getInstance() {
        return instance;
    }

    /**
     * Loads the stored param into the cache and returns the cache.
     */
    public LoginParam readLoginParam() {
        SharedPreferences preferences = preferences();
        // Missing keys fall back to a normal exit and login type 0.
        loginParam.exitNormalOnMeetingRoom = preferences.getBoolean(KEY_EXIT_NORMAL, true);
        loginParam.userLoginType = preferences.getInt(KEY_LOGIN_TYPE, 0);
        return loginParam;
    }

    public void writeLoginParam(LoginParam param) {
        loginParam.exitNormalOnMeetingRoom = param.exitNormalOnMeetingRoom;
        loginParam.userLoginType = param.userLoginType;
        // apply updates the in-memory preferences at once, so the next readLoginParam already sees
        // these values.
        preferences().edit()
                .putBoolean(KEY_EXIT_NORMAL, param.exitNormalOnMeetingRoom)
                .putInt(KEY_LOGIN_TYPE, param.userLoginType)
                .apply();
    }

    private SharedPreferences preferences() {
        return AppUtils.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
