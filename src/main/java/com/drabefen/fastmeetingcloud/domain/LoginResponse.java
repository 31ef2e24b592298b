/*
 * One Gson model used in both directions. The identity fields are filled by setters for a QQ or
 * WeChat login, and the reply fields, which have no setters, are filled by Gson from the server's
 * JSON.
 */
package com.drabefen.fastmeetingcloud.domain;

/**
 * A QQ or WeChat identity to log in with, and the server's login reply.
 */
public class LoginResponse {
    /**
     * The name of the chosen constant is what HttpRequest sends as the type form field.
     */
    public enum LoginType {QQ, WeChat}

    private String token;
    private String openId;
    private LoginType type;

    // The server's reply.
    private int code;
    private String userName;
    private boolean oldServer;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public LoginType getType() {
        return type;
    }

    public void setType(LoginType type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isOldServer() {
        return oldServer;
    }
}
