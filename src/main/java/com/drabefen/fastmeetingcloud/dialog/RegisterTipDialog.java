/*
 * A dialog that shows the register tip in the shared tip layout, with one button that dismisses
 * it.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

/**
 * Tells how to register; OK closes it.
 */
public class RegisterTipDialog extends Dialog {
    public RegisterTipDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.tv_tip)).setText(R.string.hst_register_tip);
        // Dismissing is all OK does; nothing is reported back.
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }
}
