/*
 * Builds the sure layout in the constructor, so setMessage and setClickListener work as soon as
 * the dialog exists.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

/**
 * A message with sure and cancel: sure closes it and calls the listener, cancel closes it.
 */
public class SureDialog extends Dialog {
    private final TextView tvMessage;
    private ClickListener clickListener;

    public SureDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_sure);
        tvMessage = findViewById(R.id.tv_message);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so anything the listener opens
            // starts with this dialog already closed.
            dismiss();
            // With no listener set, sure only closes the dialog.
            if (clickListener != null) {
                clickListener.onClick(this);
            }
        });
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(Dialog dialog);
    }
}
