package com.drabefen.fastmeetingcloud;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.hst.shipinhuiyi";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "hst_video_conference";
    public static final int VERSION_CODE = 32306006;
    public static final String VERSION_NAME = "3.23.6.6";
    public static final boolean HIDE_WX_LOGIN_ENTRANCE = true;
    public static final boolean NEUTRAL = false;
}
