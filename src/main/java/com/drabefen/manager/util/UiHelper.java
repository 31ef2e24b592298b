/*
 * Moves the cursor of an EditText to the end of its current text.
 */
package com.drabefen.manager.util;

import android.widget.EditText;

public class UiHelper {
    public static void setEditTextSelectionToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
