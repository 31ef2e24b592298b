package com.drabefen.fastmeetingcloud.okhttp;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Called on okhttp's thread.
 */
public interface HttpCallback {
    void success(Call call, Response response);

    /**
     * @param code the HTTP status, or -1 when the server cannot be reached
     */
    void fail(Call call, int code);
}
