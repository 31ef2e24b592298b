/*
 * Exercises SettingActivity under Robolectric: the version it shows, the update check against a
 * TestServer, the service phone and the privacy link. open builds a fresh screen and keeps it in
 * settings, so view always looks up ids on the screen opened last. checkUpdate taps the check row
 * and expects the progress dialog. It then waits until another dialog replaces that one as the
 * latest and returns it, so each result is checked only after the request has finished.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.SettingActivity;
import com.drabefen.fastmeetingcloud.dialog.CheckUpdateProgressDialog;
import com.drabefen.fastmeetingcloud.dialog.PrivateUpdateDialog;
import com.drabefen.fastmeetingcloud.dialog.PublicUpdateDialog;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.update.CheckUpdateHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.MeetingServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private SettingActivity settings;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with CheckUpdateHelper set not updatable
        // whatever an earlier test left.
        CheckUpdateHelper.setUpdatable(false);
    }

    private SettingActivity open() {
        // Kept in the field so view and the tests read the screen opened last.
        return settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private View view(int id) {
        return settings.findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps check update and waits for the dialog that follows the progress dialog.
     */
    private Dialog checkUpdate() throws InterruptedException {
        view(R.id.rl_check_upgrade).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CheckUpdateProgressDialog && progress.isShowing());
        // The result dialog does not exist right after the tap, so this polls until a different
        // dialog is the latest, instead of idling once.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != progress);
        assertFalse(progress.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String tip(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString();
    }

    @Test
    public void aboutShowsTheManifestVersion() {
        open();
        // The version name comes from the manifest, and before any check the red point is hidden.
        assertEquals("V3.23.6.6", ((TextView) view(R.id.tv_version)).getText().toString());
        assertEquals(View.INVISIBLE, view(R.id.iv_upgrade_red_point).getVisibility());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndRedPoint() throws Exception {
        // A server reporting a version code one above this build makes the check find a newer
        // version.
        MeetingServer server = TestServer.start(BuildConfig.VERSION_CODE + 1, false);
        open();
        Dialog update = checkUpdate();
        // On the default server the public dialog appears, not the private subclass, with the new
        // version in its message, and the red point becomes visible.
        assertTrue(update instanceof PublicUpdateDialog && !(update instanceof PrivateUpdateDialog));
        assertTrue(((TextView) update.findViewById(R.id.tv_message)).getText().toString().contains("9.9.9"));
        assertEquals(View.VISIBLE, view(R.id.iv_upgrade_red_point).getVisibility());
        click(update.findViewById(R.id.btn_sure));
        // Confirming opens the APK download URL on the server's own port.
        String url = "http://127.0.0.1:" + server.getPort() + "/download/meeting-9.9.9.apk";
        assertEquals(url, shadowOf(settings).getNextStartedActivity().getDataString());
        server.stop();

        // After the current server becomes the private address and a login runs through the
        // loading screen with the account extras, the check shows the private dialog, whose
        // message carries the download path.
        server = TestServer.start(BuildConfig.VERSION_CODE + 1, true);
        ServerManager.getInstance().setCurServer(TestServer.privateAddress(server));
        TestServer.runLoading(new Intent("INTENT_ACCOUNT_AND_PASSWORD_LOGING")
                .putExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", "bob").putExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", "pw"));
        open();
        update = checkUpdate();
        assertTrue(update instanceof PrivateUpdateDialog);
        assertTrue(((TextView) update.findViewById(R.id.tv_message)).getText().toString().contains("/download/meeting-9.9.9.apk"));
        server.stop();
    }

    @Test
    public void latestVersionNoServerAndCancel() throws Exception {
        // A server at this build's own version code gives the no-need-update tip and keeps the red
        // point hidden. With the server stopped, the tip reports a failed check.
        MeetingServer server = TestServer.start(BuildConfig.VERSION_CODE, false);
        open();
        assertEquals(app.getString(R.string.hst_noNeedUpdate), tip(checkUpdate()));
        assertEquals(View.INVISIBLE, view(R.id.iv_upgrade_red_point).getVisibility());
        server.stop();
        assertEquals(app.getString(R.string.hst_checkUpdateFail), tip(checkUpdate()));

        view(R.id.rl_check_upgrade).performClick();
        CheckUpdateProgressDialog progress = (CheckUpdateProgressDialog) ShadowDialog.getLatestDialog();
        // Back on the progress dialog first swaps its message for the cancel notice. After a short
        // real wait and a looper drain, the dialog is gone, no other dialog has followed, and the
        // check row is clickable again.
        progress.onBackPressed();
        assertEquals(app.getString(R.string.hst_cancel_check_update_tips), shadowOf(progress).getMessage().toString());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertEquals(progress, ShadowDialog.getLatestDialog());
        assertTrue(view(R.id.rl_check_upgrade).isClickable());
    }

    @Test
    public void servicePhoneAsksThenNeedsASim() {
        open();
        click(view(R.id.rl_service_phone));
        Dialog sure = ShadowDialog.getLatestDialog();
        // The confirm message is the call-sure string, a colon, the number and a question mark.
        assertEquals(app.getString(R.string.hst_callSure) + ":4001234567?", ((TextView) sure.findViewById(R.id.tv_message)).getText().toString());
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // With no SIM, confirming shows the SIM-error toast and closes the dialog without dialing.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        click(sure.findViewById(R.id.btn_sure));
        assertEquals(app.getString(R.string.hst_simError), ShadowToast.getTextOfLatestToast());
        assertFalse(sure.isShowing());

        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        // Once the SIM is ready, confirming on the dialog captured earlier sends ACTION_DIAL for
        // the service number, which only opens the dialer.
        click(view(R.id.rl_service_phone));
        click(sure.findViewById(R.id.btn_sure));
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void privacyOpensTheBrowserOnTheFmServerOnly() {
        open();
        click(view(R.id.btn_privacy));
        // Privacy opens a fixed vendor URL. When starts must resolve, it shows the no-browser
        // toast instead.
        assertEquals("http://www.vendor.example/Privacy.html", shadowOf(settings).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(view(R.id.btn_privacy));
        assertEquals(app.getString(R.string.hst_has_no_browser), ShadowToast.getTextOfLatestToast());

        // With another server set as current, a newly opened screen hides the privacy button.
        ServerManager.getInstance().setCurServer("http://localhost:1");
        open();
        assertEquals(View.INVISIBLE, view(R.id.btn_privacy).getVisibility());
    }
}
