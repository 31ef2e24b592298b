/*
 * Turns SureDialog into an update prompt. The sure button reads as update, and setUpdateResponse
 * fills in the version and description and makes the button open the download address.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.update.UpdateResponse;
import com.drabefen.fastmeetingcloud.util.ToastUtils;

/**
 * Tells of a new version; its button opens the download address in the browser.
 */
public class PublicUpdateDialog extends SureDialog {
    public PublicUpdateDialog(Activity activity, int theme) {
        super(activity, theme);
        ((Button) findViewById(R.id.btn_sure)).setText(R.string.hst_update);
    }

    public void setUpdateResponse(UpdateResponse updateResponse) {
        setMessage(getContext().getString(R.string.hst_new_version, updateResponse.versionName,
                updateResponse.description));
        // This runs after SureDialog has already dismissed the dialog.
        setClickListener(dialog -> {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateResponse.url)));
            } catch (ActivityNotFoundException e) {
                ToastUtils.shortToast(R.string.hst_has_no_browser);
            }
        });
    }
}
