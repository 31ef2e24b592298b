/*
 * A Gson model whose field names match the JSON keys openid and access_token.
 */
package com.drabefen.fastmeetingcloud.domain;

public class QQLoginResponse {
    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
