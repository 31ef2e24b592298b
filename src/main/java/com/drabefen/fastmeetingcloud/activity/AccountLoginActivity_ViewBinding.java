/*
 * Looks up the login page's views in a given root view and stores each one in a field of the
 * activity, then nulls those fields again on unbind. The constructor has to run after the layout
 * is set, because every lookup is required: a missing id, or a view of another class, fails with
 * an error that names the field. unbind can run only once, because a second call throws once
 * target is already null.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

/**
 * Binds the eleven views of AccountLoginActivity; unbind clears them.
 */
public class AccountLoginActivity_ViewBinding<T extends AccountLoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AccountLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id fills exactly one field. The quoted string is used only in the error raised when the
    // view is absent or of the wrong class.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.edtTxtUsername = Utils.findRequiredViewAsType(source, R.id.edtTxt_account, "field 'edtTxtUsername'", EditText.class);
    target.btnForgetPwdAccount = Utils.findRequiredViewAsType(source, R.id.btn_forget_password_account, "field 'btnForgetPwdAccount'", Button.class);
    target.edtTxtPassword = Utils.findRequiredViewAsType(source, R.id.edtTxt_password, "field 'edtTxtPassword'", EditText.class);
    target.btnApplyAccount = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnApplyAccount'", Button.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_title_setting, "field 'ivSetting'", ImageView.class);
    target.otherWayLoginContainer = Utils.findRequiredViewAsType(source, R.id.other_login_container, "field 'otherWayLoginContainer'", LinearLayout.class);
    target.ibQQLogin = Utils.findRequiredViewAsType(source, R.id.ib_qq_login, "field 'ibQQLogin'", ImageButton.class);
    target.ibWXLogin = Utils.findRequiredViewAsType(source, R.id.ib_wx_login, "field 'ibWXLogin'", ImageButton.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends up here, because the first one finishes by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.btnLogin = null;
    target.edtTxtUsername = null;
    target.btnForgetPwdAccount = null;
    target.edtTxtPassword = null;
    target.btnApplyAccount = null;
    target.ivSetting = null;
    target.otherWayLoginContainer = null;
    target.ibQQLogin = null;
    target.ibWXLogin = null;
    target.ivLogo = null;

    // After this, only the activity's own references keep the views alive.
    this.target = null;
  }
}
