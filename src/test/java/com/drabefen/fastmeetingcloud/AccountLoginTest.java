/*
 * Drives AccountLoginActivity under Robolectric against a MeetingServer that TestServer starts
 * fresh for each test and stops after it. Each test builds the screen, fills the fields and taps
 * through click, which moves the simulated clock and drains the main looper. It then follows the
 * intent the screen started: TestServer.runLoading plays LoadingActivity for that intent, and its
 * result or text is checked. The checks cover the credentials in SharedPreferences
 * "ACCOUNT_PASSWORD_NEW" encrypted with KEY, the login param in ConfConfig, the session in
 * InstantMeetingModel and GlobalData, and the toasts and dialogs shown.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.AccountLoginActivity;
import com.drabefen.fastmeetingcloud.activity.IssueActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.SettingActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.login.AccountLoginManager;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.manager.util.encrypt.AesUtil;
import com.drabefen.nativeapi.interfaces.ConfConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import javax.crypto.Cipher;

import server.MeetingServer;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    /**
     * Passed to AesUtil both to read back what the screen stored and to write credentials the
     * screen must then show, so it must match the key the app encrypts with.
     */
    private static final String KEY = "AES_KEY_PLACEHOLDER";
    private MeetingServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so one test stopping it cannot affect the next.
        server = TestServer.start(1, false);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Also runs after failedLoginToastsAndForgetsTheCredentials has already stopped the server
        // itself partway through.
        server.stop();
    }

    private static AccountLoginActivity open() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // listeners exist before anything is typed or tapped.
        return Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
    }

    private static void click(AccountLoginActivity activity, int id) {
        // Moves the simulated clock one second forward before every tap, so successive taps in one
        // test are never at the same instant.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        // Runs what the tap posted to the main looper, so toasts, dialogs and started activities
        // exist before the asserts look for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a new screen on every call. The text set here passes through the fields' own
     * handling, which the asserts then observe.
     */
    private static AccountLoginActivity type(String account, String password) {
        AccountLoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.edtTxt_account)).setText(account);
        ((EditText) activity.findViewById(R.id.edtTxt_password)).setText(password);
        return activity;
    }

    private static String text(AccountLoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loginEnablesWithBothFieldsAndSignsInAndStoresEncrypted() throws Exception {
        // Typing "ali ce" reads back as "alice", so the account field drops the space. With the
        // password empty, the button stays disabled.
        AccountLoginActivity activity = type("ali ce", "");
        assertEquals("alice", text(activity, R.id.edtTxt_account));
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
        ((EditText) activity.findViewById(R.id.edtTxt_password)).setText("secret");
        // The login button enables only once both fields hold text.
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the tap gives the network-error toast and starts nothing. The
        // saved NetworkInfo is restored afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(activity, R.id.btn_login);
        assertEquals(app.getString(R.string.hst_netError), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(activity, R.id.btn_login);
        // The tap starts the loading screen for a result. runLoading plays that intent against the
        // server, and the loading text names the signed-in user.
        LoadingActivity loading = TestServer.runLoading(shadowOf(activity).getNextStartedActivityForResult().intent);
        assertEquals("Signed in as alice", TestServer.loadingText(loading));

        SharedPreferences stored = app.getSharedPreferences("ACCOUNT_PASSWORD_NEW", Context.MODE_PRIVATE);
        // Neither the account nor the password appears in plain text anywhere in the stored map,
        // and the PASSWORD entry decrypts with KEY back to "secret".
        assertFalse(stored.getAll().toString().contains("alice") || stored.getAll().toString().contains("secret"));
        assertEquals("secret", AesUtil.aes(stored.getString("PASSWORD", ""), KEY, Cipher.DECRYPT_MODE));
        // After this login on the default server, AccountLoginManager's last user name is empty.
        assertTrue(AccountLoginManager.getInstance().getLastUserNameAndPassword()[0].isEmpty());
    }

    @Test
    public void rememberedCredentialsFollowTheServerType() {
        // Tapping login is enough for a reopened screen to refill both fields, even though the
        // loading screen is never run here.
        click(type("alice", "secret"), R.id.btn_login);
        AccountLoginActivity reopened = open();
        assertEquals("alice", text(reopened, R.id.edtTxt_account));
        assertEquals("secret", text(reopened, R.id.edtTxt_password));

        // Saves encrypted bob and pw through AccountLoginManager, then makes a private address the
        // current server. A screen opened after that shows bob and pw, not alice and secret.
        AccountLoginManager.getInstance().saveUserNameAndPassword(AesUtil.aes("bob", KEY, Cipher.ENCRYPT_MODE), AesUtil.aes("pw", KEY, Cipher.ENCRYPT_MODE));
        ServerManager.getInstance().setCurServer(TestServer.privateAddress(server));
        AccountLoginActivity privateServer = open();
        assertEquals("bob", text(privateServer, R.id.edtTxt_account));
        assertEquals("pw", text(privateServer, R.id.edtTxt_password));
    }

    @Test
    public void failedLoginToastsAndForgetsTheCredentials() throws Exception {
        AccountLoginActivity activity = type("alice", "wrong");
        click(activity, R.id.btn_login);
        // The started intent is kept so the loading screen's result can be handed back to the
        // screen that asked for it.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        LoadingActivity loading = TestServer.runLoading(started);
        assertEquals(8449, shadowOf(loading).getResultCode());
        // Delivers the code the loading screen finished with to the login screen, the way the
        // framework would return a result.
        shadowOf(activity).receiveResult(started, 8449, null);
        shadowOf(Looper.getMainLooper()).idle();
        // For that code the screen shows the check-input toast, empties both fields and leaves the
        // credentials store with no entries.
        assertEquals(app.getString(R.string.hst_checkInput), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.edtTxt_account) + text(activity, R.id.edtTxt_password));
        assertTrue(app.getSharedPreferences("ACCOUNT_PASSWORD_NEW", Context.MODE_PRIVATE).getAll().isEmpty());

        // With the server down, the code the loading screen now finishes with leads to the
        // server-unreachable toast.
        server.stop();
        activity = type("alice", "secret");
        click(activity, R.id.btn_login);
        started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, shadowOf(TestServer.runLoading(started)).getResultCode(), null);
        assertEquals(app.getString(R.string.hst_server_unreachable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privateServerHidesThirdPartyEntriesAndAllowsLongerFields() {
        ActivityController<AccountLoginActivity> controller = Robolectric.buildActivity(AccountLoginActivity.class).setup();
        AccountLoginActivity activity = controller.get();
        // The arrays pair by index. A private address hides the third-party login, forgot-password
        // and register entries and lets each field take 256 characters. An empty address shows
        // them again and caps each field at 32.
        String[] addresses = {TestServer.privateAddress(server), ""};
        int[] visibility = {View.INVISIBLE, View.VISIBLE};
        int[] maxLength = {256, 32};
        for (int i = 0; i < 2; i++) {
            // The test relies on pausing SettingActivity to store the typed address, and on the
            // login screen's stop and start to apply it.
            ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
            ((EditText) settings.get().findViewById(R.id.et_server_address)).setText(addresses[i]);
            settings.pause();
            controller.stop().start();
            for (int id : new int[]{R.id.other_login_container, R.id.btn_forget_password_account, R.id.btn_register}) {
                assertEquals(visibility[i], activity.findViewById(id).getVisibility());
            }
            // Types 300 'a' characters, built by replacing the NULs of a new char[300]. The
            // read-back length is the field's cap: 256 for the private server, 32 otherwise.
            for (int id : new int[]{R.id.edtTxt_account, R.id.edtTxt_password}) {
                ((EditText) activity.findViewById(id)).setText(new String(new char[300]).replace('\0', 'a'));
                assertEquals(maxLength[i], text(activity, id).length());
            }
        }
    }

    @Test
    public void abnormalEndLogsInAgainAndNormalExitsAreStored() throws Exception {
        AccountLoginActivity activity = type("alice", "secret");
        click(activity, R.id.btn_login);
        TestServer.runLoading(shadowOf(activity).getNextStartedActivityForResult().intent);
        // After a successful account login, the stored param has login type 1 and a false exit
        // flag, and the session singletons record alice as logged in.
        assertEquals(1, ConfConfig.getInstance().readLoginParam().userLoginType);
        assertFalse(ConfConfig.getInstance().readLoginParam().exitNormalOnMeetingRoom);
        assertEquals("alice", InstantMeetingModel.getInstance().getPaasUserName());
        assertTrue(GlobalData.isLoginPass());

        // With privacy already agreed, the launcher sees the abnormal end of a type-1 login and
        // starts account login. The test builds the screen from that exact intent.
        ShareUtil.setShare(app, "privacy_protocol", true);
        IssueActivity launcher = Robolectric.buildActivity(IssueActivity.class).setup().get();
        AccountLoginActivity reopened = Robolectric.buildActivity(AccountLoginActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Opening that screen clears the old session first, then at once starts the loading screen
        // again, which signs alice in without a tap.
        assertNull(InstantMeetingModel.getInstance().getPaasUserName());
        assertFalse(GlobalData.isLoginPass());
        Intent again = shadowOf(reopened).getNextStartedActivityForResult().intent;
        assertEquals("Signed in as alice", TestServer.loadingText(TestServer.runLoading(again)));

        // A tap on login stores a normal exit. After the flag is forced false again, the back key
        // also stores a normal exit and finishes the screen.
        click(reopened, R.id.btn_login);
        assertTrue(ConfConfig.getInstance().readLoginParam().exitNormalOnMeetingRoom);
        WriteLoginParamUtils.setNormalExitToCacheAndLocal(false);
        reopened.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ConfConfig.getInstance().readLoginParam().exitNormalOnMeetingRoom);
        assertTrue(reopened.isFinishing());
    }

    @Test
    public void forgotRegisterSettingsAndBack() {
        AccountLoginActivity activity = open();
        click(activity, R.id.btn_forget_password_account);
        // Forgot-password opens the find-account URL. Once checkActivities makes unresolvable
        // starts fail, the same tap shows the no-browser toast instead.
        assertEquals(app.getString(R.string.find_account_url), shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity, R.id.btn_forget_password_account);
        assertEquals(app.getString(R.string.hst_has_no_browser), ShadowToast.getTextOfLatestToast());
        // Turned off again so later starts in this test are recorded rather than resolved.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        click(activity, R.id.btn_register);
        // Register shows a tip dialog, and its OK button dismisses it.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.hst_register_tip), ((TextView) tip.findViewById(R.id.tv_tip)).getText().toString());
        tip.findViewById(R.id.btn_ok).performClick();
        assertFalse(tip.isShowing());

        // The settings icon opens SettingActivity, while back opens the launcher IssueActivity and
        // finishes this screen.
        click(activity, R.id.iv_title_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.btn_back);
        assertEquals(IssueActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
