/*
 * Finds the tip dialog's cancel and ok buttons, its title and its permission list in the given
 * root, and assigns them to the dialog's fields. Each button also gets a DebouncingOnClickListener
 * that calls the dialog's handler, and the clicked view is kept so unbind can detach that
 * listener. unbind nulls the fields, removes both listeners and clears the target; a second call
 * throws.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

/**
 * Binds four views of PermissionTipsDialog and routes clicks on ok and cancel to onOkClick and
 * onCancelClick; unbind undoes both.
 */
public class PermissionTipsDialog_ViewBinding<T extends PermissionTipsDialog> implements Unbinder {
  protected T target;

  private View cancelClickView;

  private View okClickView;

  @UiThread
  public PermissionTipsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found as a plain View first because it serves both as the field and as the click
    // source. castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onCancelClick'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onOkClick'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", Button.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOkClick();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleText'", TextView.class);
    target.permissionTipLayout = Utils.findRequiredViewAsType(source, R.id.permission_tip_layout, "field 'permissionTipLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonCancel = null;
    target.buttonOk = null;
    target.titleText = null;
    target.permissionTipLayout = null;

    // Removing the listeners stops later clicks from reaching a dialog whose fields are already
    // null.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;

    this.target = null;
  }
}
