/*
 * Shows a loading screen and chooses the login from the intent's action: an account and password
 * from its extras, or the QQ or WeChat identity left in GlobalData. The reply is parsed on
 * okhttp's thread and then handed to the main thread. On success it marks the login in GlobalData,
 * passes the user name to InstantMeetingModel, records the server kind and stores the login
 * parameters. On any failure it sets the code as the activity result and finishes.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Logs in at the current server, with an account and password or with a QQ or WeChat identity.
 */
public class LoadingActivity extends Activity {
    private static final String TAG = "LoadingActivity";

    private TextView tvLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        tvLoading = findViewById(R.id.tv_loading);

        Intent intent = getIntent();
        HttpRequest request = new HttpRequest(this);
        // An action that matches neither branch sends no request and leaves the screen showing
        // loading.
        if ("INTENT_ACCOUNT_AND_PASSWORD_LOGING".equals(intent.getAction())) {
            request.login(intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME"),
                    intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD"), loginCallback);
        } else if ("INTENT_QQ_WX_LOGIN".equals(intent.getAction())) {
            request.login(GlobalData.getBindingLoginResponse(), loginCallback);
        }
    }

    private final HttpCallback loginCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                // The body can be read only once. A read or parse error is reported as fail with
                // -1, the same as an unreachable server.
                LoginResponse reply = new Gson().fromJson(response.body().string(), LoginResponse.class);
                runOnUiThread(() -> onLoginReply(reply));
            } catch (Exception e) {
                Logger.error(TAG, e);
                fail(call, -1);
            }
        }

        @Override
        public void fail(Call call, int code) {
            runOnUiThread(() -> onLoginFail(code));
        }
    };

    private void onLoginReply(LoginResponse reply) {
        // A non-zero code in the server's JSON means a failed login, and it is handled the same
        // way as an HTTP failure.
        if (reply.getCode() != 0) {
            onLoginFail(reply.getCode());
            return;
        }
        GlobalData.setLoginPass(true);
        InstantMeetingModel.getInstance().loginPaas(reply.getUserName());
        GlobalData.setOldPrivateServer(reply.isOldServer());

        // Stored as running, so a start after an abnormal end logs in again.
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        loginParam.userLoginType = 1;
        loginParam.exitNormalOnMeetingRoom = false;
        ConfConfig.getInstance().writeLoginParam(loginParam);

        tvLoading.setText(getString(R.string.hst_login_success, reply.getUserName()));
    }

    private void onLoginFail(int code) {
        Logger.info(TAG, "login failed, code:" + code);
        // Only code 8449 is also broadcast locally to listeners for AccountLoginActivity's action.
        // Every failure code becomes the result the caller sees.
        if (code == 8449) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(AccountLoginActivity.LOGIN_RESULT_ACTION));
        }
        setResult(code);
        finish();
    }
}
