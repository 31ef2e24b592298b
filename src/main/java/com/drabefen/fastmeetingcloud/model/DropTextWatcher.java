/*
 * A watcher that strips white space from an EditText as the user types.
 */
package com.drabefen.fastmeetingcloud.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.drabefen.manager.util.UiHelper;

/**
 * Drops the white space typed into an account field.
 */
public class DropTextWatcher implements TextWatcher {
    private final EditText editText;

    public DropTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String dropped = text.replaceAll("\\s", "");
        // setText fires this watcher again. The second pass finds nothing to drop, so the loop
        // stops. The cursor is then moved to the end of the text.
        if (!dropped.equals(text)) {
            editText.setText(dropped);
            UiHelper.setEditTextSelectionToEnd(editText);
        }
    }
}
