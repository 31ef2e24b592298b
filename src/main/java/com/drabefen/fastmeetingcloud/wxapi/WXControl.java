/*
 * Holds one shared WeChat API object for the process, created on first use with the app id and key
 * read from the application's manifest meta-data. Later callers get the same instance whatever
 * context they pass. sendLoginReq sends an authorization request through that object, and the
 * getters pass the id and key on to the token request in WXEntryActivity.
 */
package com.drabefen.fastmeetingcloud.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.drabefen.manager.util.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXControl {

    private static WXControl instance;
    private IWXAPI iwxapi;
    private String appId;
    private String appKey;

    private WXControl() {
    }

    private WXControl(Context context) {

        Bundle metaData = AppUtils.getApplicationMetaData(context);
        if (metaData != null) {
            appId = metaData.getString("WX_APP_ID");
            appKey = metaData.getString("WX_APP_KEY");
        } else {
            Log.i("WXControl", "Please set the meta information for WeChat in AndroidManifest.xml as required.");
        }
        // When the meta-data is missing, appId is still null at this point and the API object is
        // created with it anyway.
        iwxapi = WXAPIFactory.createWXAPI(context, appId, false);
    }

    public static WXControl getInstance(Context context) {
        if(instance == null) {
            instance = new WXControl(context);
        }
        return instance;
    }

    public void sendLoginReq() {
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for user-info authorization. The state string is set on the
        // request.
        req.scope = "snsapi_userinfo";
        req.state = "fsmeeting_wx_login";
        iwxapi.sendReq(req);
    }

    public IWXAPI getAPI() {
        return iwxapi;
    }

    public String getAppId() {
        return appId;
    }
    public String getAppSecret() {
        return appKey;
    }
}
