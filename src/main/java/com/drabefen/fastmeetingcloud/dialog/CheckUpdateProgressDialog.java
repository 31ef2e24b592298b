package com.drabefen.fastmeetingcloud.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A message and a spinner. Back calls the callback, and is ignored while canceling.
 */
public class CheckUpdateProgressDialog extends ProgressDialog {
    private OnBackPressedCallback onBackPressedCallback;
    private boolean canceling;

    public CheckUpdateProgressDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public void setCanceling(boolean canceling) {
        this.canceling = canceling;
    }

    public void setOnBackPressedCallback(OnBackPressedCallback callback) {
        this.onBackPressedCallback = callback;
    }

    @Override
    public void onBackPressed() {
        if (!canceling && onBackPressedCallback != null) {
            onBackPressedCallback.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A later check starts out cancelable again.
        canceling = false;
    }

    public interface OnBackPressedCallback {
        void onBackPressed();
    }
}
