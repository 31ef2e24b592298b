/*
 * Builds requests on one shared OkHttp client and runs them asynchronously, reporting to an
 * HttpCallback on OkHttp's thread. The login and update URLs are the current server from
 * ServerManager plus one path segment. The server is read at each call, so a changed address
 * applies at once. The WeChat token request goes to the address from NetworkXML. Each method
 * returns its Call so the caller can cancel it.
 */
package com.drabefen.fastmeetingcloud.okhttp;

import android.content.Context;

import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.manager.util.NetworkXML;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {
    /**
     * One client shared by all instances, so they also share its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;

    public HttpRequest(Context context) {
        this.context = context;
    }

    /**
     * Exchanges WeChat's auth code for an access token and openid.
     */
    public Call requestWXToken(String appId, String appSecret, String code, HttpCallback callback) {
        HttpUrl url = HttpUrl.get(NetworkXML.getWxApi(context)).newBuilder()
                .addPathSegments("sns/oauth2/access_token")
                .addQueryParameter("appid", appId)
                .addQueryParameter("secret", appSecret)
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        return enqueue(new Request.Builder().url(url).build(), callback);
    }

    public Call login(String account, String password, HttpCallback callback) {
        return login(new FormBody.Builder().add("account", account).add("password", password).build(), callback);
    }

    /**
     * Logs in with a QQ or WeChat identity.
     */
    public Call login(LoginResponse binding, HttpCallback callback) {
        // The enum name, QQ or WeChat, is sent as the type field, next to the openId and the
        // token.
        return login(new FormBody.Builder().add("type", binding.getType().name())
                .add("openId", binding.getOpenId()).add("token", binding.getToken()).build(), callback);
    }

    public Call checkUpdate(HttpCallback callback) {
        return enqueue(new Request.Builder().url(server("update")).build(), callback);
    }

    private Call login(FormBody body, HttpCallback callback) {
        return enqueue(new Request.Builder().url(server("login")).post(body).build(), callback);
    }

    private HttpUrl server(String path) {
        // HttpUrl.get throws IllegalArgumentException when the saved address is not a valid http
        // or https URL.
        return HttpUrl.get(ServerManager.getInstance().getCurServer()).newBuilder().addPathSegment(path).build();
    }

    private Call enqueue(Request request, HttpCallback callback) {
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.fail(call, -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only a 2xx status counts as success. Any other status goes to fail with that
                // code, and an IOException goes to fail with -1.
                if (response.isSuccessful()) {
                    callback.success(call, response);
                } else {
                    callback.fail(call, response.code());
                }
                // The response is closed after the callback returns, so success has to read the
                // body before it returns.
                response.close();
            }
        });
        return call;
    }
}
