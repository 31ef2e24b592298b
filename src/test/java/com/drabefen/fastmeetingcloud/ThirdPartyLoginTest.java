/*
 * Drives the QQ and WeChat buttons of the login page against a local MeetingServer. Installed apps
 * are faked by adding package entries to Robolectric's package manager. Each button is first
 * clicked before its app is installed, which only shows a toast. After the install, the button
 * must be disabled while sign-in is pending and enabled again afterwards. A good reply is followed
 * through the LoadingActivity until it shows the user name, which the server builds from type,
 * underscore and openid.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.drabefen.fastmeetingcloud.activity.AccountLoginActivity;
import com.drabefen.fastmeetingcloud.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.MeetingServer;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Moves the Robolectric clock forward a second, clicks, then idles the main looper, so that
     * work posted by the click has run before the caller asserts.
     */
    private static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void qqSignInLogsInAsTheQqUser() throws Exception {
        MeetingServer server = TestServer.start(1, false);
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        View qq = activity.findViewById(R.id.ib_qq_login);
        click(qq);
        assertEquals(app.getString(R.string.hst_un_enable_qq), ShadowToast.getTextOfLatestToast());

        install("com.tencent.mobileqq");
        // Tencent.onActivityResultData sends RESULT_CANCELED to onCancel and any other non-OK
        // code, here 5, to onError, and both paths must re-enable the button.
        int[] failures = {Activity.RESULT_CANCELED, 5};
        for (int resultCode : failures) {
            click(qq);
            assertFalse(qq.isEnabled());
            IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(11101, signIn.requestCode);
            shadowOf(activity).receiveResult(signIn.intent, resultCode, null);
            assertTrue(qq.isEnabled());
        }

        click(qq);
        // For type QQ the server accepts any token, so openid qq7 becomes user QQ_qq7.
        Intent reply = new Intent().putExtra("key_response", "{\"openid\":\"qq7\",\"access_token\":\"tk\"}");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, reply);
        Intent loading = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Signed in as QQ_qq7", TestServer.loadingText(TestServer.runLoading(loading)));
        server.stop();
    }

    /**
     * WeChat's reply to the app, sent through the WeChat SDK's own channel.
     */
    private Intent wechatReply(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // MMessageActV2.send starts the activity from the application context, so the reply intent
        // is read from the application's shadow and not from a page.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void weChatSignInLogsInAsTheWeChatUser() throws Exception {
        MeetingServer server = TestServer.start(1, false);
        ActivityController<AccountLoginActivity> controller = Robolectric.buildActivity(AccountLoginActivity.class).setup();
        AccountLoginActivity activity = controller.get();
        View wx = activity.findViewById(R.id.ib_wx_login);
        // The WeChat button starts out hidden, but performClick still runs its handler, so the
        // toast for a missing WeChat can be checked.
        assertEquals(View.GONE, wx.getVisibility());
        click(wx);
        assertEquals(app.getString(R.string.hst_un_enable_wx), ShadowToast.getTextOfLatestToast());
        install("com.tencent.mm");
        click(wx);
        assertFalse(wx.isEnabled());
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // Only the page's return to the front re-enables the button after WeChat was started.
        controller.pause().resume();
        assertTrue(wx.isEnabled());

        String code = server.issueWxCode("wx7");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatReply(BaseResp.ErrCode.ERR_OK, code)).setup().get();
        // The entry page exchanges the code for a token, starts the login and finishes, and await
        // idles the looper until then.
        TestServer.await(entry::isFinishing);
        assertEquals("Signed in as WeChat_wx7", TestServer.loadingText(TestServer.runLoading(shadowOf(entry).getNextStartedActivity())));
        // A used code is no longer one the token service issued.
        WXEntryActivity reused = Robolectric.buildActivity(WXEntryActivity.class, wechatReply(BaseResp.ErrCode.ERR_OK, code)).setup().get();
        TestServer.await(reused::isFinishing);
        assertTrue(reused.isFinishing());
        assertNull(shadowOf(reused).getNextStartedActivity());
        // The server removed the code on its first exchange, so this time it answers errcode 40029
        // under HTTP 200, and no LoadingActivity is started.
        assertEquals("Login failed (200)", ShadowToast.getTextOfLatestToast());
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED}) {
            // Cancel and denial finish the entry page during setup, with no looper idling needed.
            assertTrue(Robolectric.buildActivity(WXEntryActivity.class, wechatReply(errCode, null)).setup().get().isFinishing());
        }
        server.stop();
        // With the server stopped the token request cannot connect, so this case tests only the
        // unreachable path and not the spent code.
        WXEntryActivity unreachable = Robolectric.buildActivity(WXEntryActivity.class, wechatReply(BaseResp.ErrCode.ERR_OK, code)).setup().get();
        TestServer.await(unreachable::isFinishing);
        assertTrue(unreachable.isFinishing());
        assertEquals(app.getString(R.string.hst_server_unreachable), ShadowToast.getTextOfLatestToast());
    }
}
