/*
 * An update dialog whose message names the version and its download address, in place of the
 * description.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.update.UpdateResponse;

/**
 * For an old private server: shows the download address itself as well.
 */
public class PrivateUpdateDialog extends PublicUpdateDialog {
    public PrivateUpdateDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    @Override
    public void setUpdateResponse(UpdateResponse updateResponse) {
        // The parent call sets the button's listener. The message it set is then replaced.
        super.setUpdateResponse(updateResponse);
        setMessage(getContext().getString(R.string.hst_new_version_at, updateResponse.versionName, updateResponse.url));
    }
}
