/*
 * Receives WeChat SDK callbacks: both a new launch and a reused instance pass their intent to the
 * shared API, which calls onReq or onResp. A successful response exchanges the returned code,
 * together with the app id and key, for an access token through HttpRequest. A parsed token and
 * openid are stored in GlobalData as a WeChat LoginResponse before LoadingActivity is started.
 * Every other result closes the activity, and only a token-request failure shows a toast.
 */
package com.drabefen.fastmeetingcloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the intent that launched the activity to the SDK, which dispatches the result to
        // this object's onReq or onResp.
        WXControl.getInstance(this).getAPI().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // When an existing instance is reused, the result arrives here instead of in onCreate, so
        // it has to be passed on as well.
        WXControl.getInstance(this).getAPI().handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，第三方应用会打开
    @Override
    public void onReq(BaseReq baseReq) {
        Logger.info(TAG, "onReq()");
    }

    // 发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp baseResp) {
        // Each non-OK code, including unknown ones, simply closes the activity. Only some of them
        // are logged, and none shows a message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes a successful response belongs to a SendAuth request; any other
                // response type would throw ClassCastException.
                doAccessSuccess((SendAuth.Resp) baseResp);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Logger.info(TAG, "onResp() ERR_AUTH_DENIED");
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                Logger.info(TAG, "onResp() ERR_COMM");
                finish();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                Logger.info(TAG, "onResp() ERR_SENT_FAILED");
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Logger.info(TAG, "onResp() ERR_UNSUPPORT");
                finish();
                break;
            case BaseResp.ErrCode.ERR_BAN:
                Logger.info(TAG, "onResp() ERR_BAN");
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    private void doAccessSuccess(SendAuth.Resp authResp) {
        String appId = WXControl.getInstance(this).getAppId();
        String appSecret = WXControl.getInstance(this).getAppSecret();
        String code = authResp.code;
        // The activity stays open during the network call, and wxCallback finishes it on both
        // success and failure.
        new HttpRequest(this).requestWXToken(appId, appSecret, code, wxCallback);
    }

    private HttpCallback wxCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {

            try {
                // A missing access_token or openid key makes JSONObject.getString throw, and that
                // error goes to fail with the HTTP status. For example, a 200 response without a
                // token is reported as fail(call, 200).
                String resJson = response.body().string();
                JSONObject jsonObject = new JSONObject(resJson);
                String accessToken = jsonObject.getString("access_token");
                String openId = jsonObject.getString("openid");
                LoginResponse loginResponse = new LoginResponse();
                loginResponse.setToken(accessToken);
                loginResponse.setOpenId(openId);
                loginResponse.setType(LoginResponse.LoginType.WeChat);
                // The login response is stored before LoadingActivity is started.
                GlobalData.setBindingLoginResponse(loginResponse);
                Intent intent = new Intent(WXEntryActivity.this, LoadingActivity.class);
                intent.setAction("INTENT_QQ_WX_LOGIN");
                startActivity(intent);
                // Called right after startActivity so the custom animation replaces the default
                // transition.
                overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                fail(call, response.code());
            }
        }

        @Override
        public void fail(Call call, int code) {
            // The toast and finish are posted to the UI thread, because this callback can be
            // reached from the HTTP callback thread, including through success's catch block.
            runOnUiThread(() -> {
                ToastUtils.shortToast(ProtocolError.switchResult(WXEntryActivity.this, code));
                finish();
            });
        }
    };
}
