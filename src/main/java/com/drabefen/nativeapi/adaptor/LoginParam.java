package com.drabefen.nativeapi.adaptor;

public class LoginParam {
    /**
     * False while a session runs, so a start after an abnormal end sees it.
     */
    public boolean exitNormalOnMeetingRoom = true;
    /**
     * 1 account login, 2 join meeting.
     */
    public int userLoginType;
}
