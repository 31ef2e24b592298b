/*
 * Shows the join-meeting layout and checks the microphone and camera permissions. Any that are not
 * yet granted are listed in a tip dialog, whose button requests just those. Each refusal in the
 * result then opens its own dialog, whose button leads to the app's system settings page.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.dialog.PermissionTipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The join-meeting page. A meeting needs the microphone and the camera.
 */
public class JoinMeetingActivity extends BaseActivity {
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final String[] MEETING_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_meeting);

        // Collects only the missing permissions. With both granted, no dialog is shown. With only
        // the camera granted, only RECORD_AUDIO is listed and requested.
        List<String> missing = new ArrayList<>();
        for (String permission : MEETING_PERMISSIONS) {
            if (checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            PermissionTipsDialog dialog = new PermissionTipsDialog(this, PermissionTipsDialog.DialogType.NEED_PMS_TIP);
            dialog.addTextViewByList(missing);
            // The request is made from the dialog's click listener, not here.
            dialog.setDialogClickListener(() -> requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_CODE));
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not checked. A dialog is shown for each refused permission, so refusing
        // both stacks two dialogs.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                PermissionTipsDialog dialog = new PermissionTipsDialog(this, PermissionTipsDialog.DialogType.NO_PMS_CHECK);
                dialog.setSinglePermission(permissions[i]);
                dialog.setDialogClickListener(() -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null))));
                dialog.show();
            }
        }
    }
}
