/*
 * Changes only the exit flag, by a read-modify-write through ConfConfig. The cached LoginParam and
 * its stored copy change together, and the stored login type is kept.
 */
package com.drabefen.fastmeetingcloud.util;

import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;

public class WriteLoginParamUtils {
    public static void setNormalExitToCacheAndLocal(boolean exitNormal) {
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        loginParam.exitNormalOnMeetingRoom = exitNormal;
        ConfConfig.getInstance().writeLoginParam(loginParam);
    }
}
