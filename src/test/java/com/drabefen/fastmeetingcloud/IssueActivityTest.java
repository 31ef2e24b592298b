/*
 * Builds the launcher IssueActivity under Robolectric with the privacy flag preset through
 * ShareUtil, then checks where it sends the user. start writes the flag before the build, because
 * the dialog shown at creation depends on it. next reads the class of the next started activity,
 * or null. The tests cover the two buttons, the page reopened after an abnormal end according to
 * ConfConfig's stored login type, and the privacy dialog that stays until the user agrees.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.AccountLoginActivity;
import com.drabefen.fastmeetingcloud.activity.IssueActivity;
import com.drabefen.fastmeetingcloud.activity.JoinMeetingActivity;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IssueActivityTest {
    private IssueActivity start(boolean agreed) {
        // Written before the build, so the screen created next sees the value.
        ShareUtil.setShare(RuntimeEnvironment.getApplication(), "privacy_protocol", agreed);
        return Robolectric.buildActivity(IssueActivity.class).setup().get();
    }

    private static String next(IssueActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, so "no start" can be asserted directly.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void launcherOpensJoinAndLoginAndBackFinishes() {
        IssueActivity activity = start(true);
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.btn_issue_join_meeting).performClick();
        assertEquals(JoinMeetingActivity.class.getName(), next(activity));
        activity.findViewById(R.id.btn_issue_login).performClick();
        assertEquals(AccountLoginActivity.class.getName(), next(activity));
        // The back key sent through dispatchKeyEvent finishes the launcher.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void abnormalEndReopensThePageOfTheLastLoginType() {
        // Indexed by login type, with index 0 unused. With the exit flag false, type 1 reopens
        // account login, type 2 reopens join meeting, and type 3 opens nothing.
        String[] pages = {null, AccountLoginActivity.class.getName(), JoinMeetingActivity.class.getName(), null};
        for (int type = 1; type <= 3; type++) {
            LoginParam param = new LoginParam();
            param.exitNormalOnMeetingRoom = false;
            param.userLoginType = type;
            // Written through ConfConfig, so both the cache and the stored preferences hold it
            // before each new launcher.
            ConfConfig.getInstance().writeLoginParam(param);
            assertEquals(pages[type], next(start(true)));
        }
    }

    @Test
    public void privacyDialogShowsUntilAgreed() {
        // Without agreement, the privacy dialog shows as soon as the screen is created.
        IssueActivity activity = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView agree = dialog.findViewById(R.id.tv_agree);

        // Disagreeing does not close the dialog: it changes the agree button's text to the
        // think-again prompt. The next tap on agree switches the text to the agreed wording and
        // the dialog stays open.
        click(dialog.findViewById(R.id.tv_disagree));
        assertEquals(activity.getString(R.string.hst_disagree_think), agree.getText().toString());
        click(agree);
        assertEquals(activity.getString(R.string.hst_agreed), agree.getText().toString());
        assertTrue(dialog.isShowing());

        // The privacy link opens a fixed URL. Once checkActivities rejects unresolvable starts, it
        // shows the no-browser toast instead.
        click(dialog.findViewById(R.id.tv_privacy));
        assertEquals("http://www.meeting-vendor.example/Privacy.html", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(dialog.findViewById(R.id.tv_privacy));
        assertEquals(activity.getString(R.string.hst_has_no_browser), ShadowToast.getTextOfLatestToast());

        // This second tap on agree closes the dialog and stores the flag as true.
        click(agree);
        assertFalse(dialog.isShowing());
        assertTrue(ShareUtil.getShare(activity, "privacy_protocol", false));
        // Cleared so that any dialog found afterwards could only come from the new launcher. None
        // appears, since the flag is now stored.
        ShadowDialog.reset();
        Robolectric.buildActivity(IssueActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void click(View view) {
        view.performClick();
        // Drains the main looper after each tap, so the dialog's changes are in place before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
