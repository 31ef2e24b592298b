package com.drabefen.fastmeetingcloud;

import android.app.Application;

import com.drabefen.manager.util.AppUtils;

public class MeetingApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The helpers that take no context read this one.
        AppUtils.init(this);
    }
}
