/*
 * Static flags and the pending social identity, shared between activities. The values last only as
 * long as the process.
 */
package com.drabefen.fastmeetingcloud.domain;

public class GlobalData {
    /**
     * Set to true by LoadingActivity after a successful login.
     */
    private static boolean loginPass;
    private static LoginResponse bindingLoginResponse;
    /**
     * Copied from the server flag in the login reply.
     */
    private static boolean oldPrivateServer;

    public static boolean isLoginPass() {
        return loginPass;
    }

    public static void setLoginPass(boolean pass) {
        loginPass = pass;
    }

    /**
     * The QQ or WeChat identity handed to LoadingActivity.
     */
    public static LoginResponse getBindingLoginResponse() {
        return bindingLoginResponse;
    }

    public static void setBindingLoginResponse(LoginResponse response) {
        bindingLoginResponse = response;
    }

    public static boolean isOldPrivateServer() {
        return oldPrivateServer;
    }

    public static void setOldPrivateServer(boolean old) {
        oldPrivateServer = old;
    }
}
