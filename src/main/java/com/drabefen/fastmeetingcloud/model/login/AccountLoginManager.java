/*
 * Stores the last private-server user name and password in their own shared preferences file, read
 * through the app context set at startup.
 */
package com.drabefen.fastmeetingcloud.model.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabefen.manager.util.AppUtils;

/**
 * The credentials of private servers, kept apart from the FM ones.
 */
public class AccountLoginManager {
    private static final String PREFERENCES_NAME = "private_account";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "password";

    private static final AccountLoginManager instance = new AccountLoginManager();

    public static AccountLoginManager getInstance() {
        return instance;
    }

    public void saveUserNameAndPassword(String userName, String password) {
        // apply writes to disk in the background, but a read straight after already sees the new
        // values.
        preferences().edit().putString(KEY_USER_NAME, userName).putString(KEY_PASSWORD, password).apply();
    }

    /**
     * Index 0 holds the user name, index 1 the password; "" where nothing is stored.
     */
    public String[] getLastUserNameAndPassword() {
        SharedPreferences preferences = preferences();
        return new String[]{preferences.getString(KEY_USER_NAME, ""), preferences.getString(KEY_PASSWORD, "")};
    }

    public void clearAccountCache() {
        // Removes both keys, after which the getter returns two empty strings.
        preferences().edit().remove(KEY_USER_NAME).remove(KEY_PASSWORD).apply();
    }

    private SharedPreferences preferences() {
        // Needs AppUtils.init to have run first, as MeetingApplication does in onCreate.
        return AppUtils.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
