/*
 * Checks JoinMeetingActivity's runtime permission flow under Robolectric. While audio and camera
 * are not granted, creating the screen shows a tip that lists each missing permission, with an OK
 * that requests both. Once both are granted, no tip appears. A refusal reported through
 * onRequestPermissionsResult brings a dialog naming the refused permission: its cancel just closes
 * it, and its OK opens the app's system settings page.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.JoinMeetingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JoinMeetingTest {
    /**
     * The permissions the join screen requests, in the order its tip lists them.
     */
    private static final String[] MEETING = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    private static void click(View view) {
        // The dialog's views attach on the next frame; butterknife's click listeners need that.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Drains again after the tap, so dismissal and any started activity are recorded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void missingPermissionsShowTheTipThatAsksForThem() {
        JoinMeetingActivity activity = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        Dialog tip = ShadowDialog.getLatestDialog();
        // The first tip offers no cancel, so the only way on is the request.
        assertEquals(View.GONE, tip.findViewById(R.id.button_cancel).getVisibility());
        ViewGroup texts = tip.findViewById(R.id.permission_tip_layout);
        assertEquals(activity.getString(R.string.permission_record_audio), ((TextView) texts.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.permission_camera), ((TextView) texts.getChildAt(1)).getText().toString());
        // One line per missing permission, audio first and camera second, and nothing else.
        assertEquals(2, texts.getChildCount());
        click(tip.findViewById(R.id.button_ok));
        assertFalse(tip.isShowing());
        // OK closes the tip and requests exactly these two permissions, in this order.
        assertArrayEquals(MEETING, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEETING);
        // Cleared so that any tip found afterwards would have to come from the new screen. With
        // both permissions granted, none appears.
        ShadowDialog.reset();
        Robolectric.buildActivity(JoinMeetingActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedPermissionGetsTheSettingsDialog() {
        JoinMeetingActivity activity = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        int[] refused = {PackageManager.PERMISSION_DENIED};
        // Reports the camera as denied for request code 1, the way the system would answer the
        // request.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, refused);
        Dialog check = ShadowDialog.getLatestDialog();
        String camera = activity.getString(R.string.permission_camera_s);
        // The title is permission_none formatted with the camera's short name.
        assertEquals(activity.getString(R.string.permission_none, camera),
                ((TextView) check.findViewById(R.id.title_textview)).getText().toString());
        click(check.findViewById(R.id.button_cancel));
        assertFalse(check.isShowing());
        // Cancel closes the dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second refusal brings the dialog back, and its OK opens the application details
        // settings for this package.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, refused);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_ok));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
