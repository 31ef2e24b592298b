/*
 * Gson fills these public fields from the matching keys in the update reply's JSON.
 */
package com.drabefen.fastmeetingcloud.model.update;

/**
 * The server's latest version.
 */
public class UpdateResponse {
    public int versionCode;
    public String versionName;
    public String url;
    public String description;
}
