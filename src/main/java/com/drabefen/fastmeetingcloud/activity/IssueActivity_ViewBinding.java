/*
 * Finds the issue page's logo and its join-meeting and login buttons in the given root, and
 * assigns them to the activity's fields. unbind nulls those fields and the stored target.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

/**
 * Binds the three views of IssueActivity; unbind clears them.
 */
public class IssueActivity_ViewBinding<T extends IssueActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IssueActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails when this id is absent from the layout or names a view of another class.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.btnIssueJoinMeeting = Utils.findRequiredViewAsType(source, R.id.btn_issue_join_meeting, "field 'btnIssueJoinMeeting'", Button.class);
    target.btnIssueLogin = Utils.findRequiredViewAsType(source, R.id.btn_issue_login, "field 'btnIssueLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target. The activity's fields stay
    // null after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.btnIssueJoinMeeting = null;
    target.btnIssueLogin = null;

    this.target = null;
  }
}
