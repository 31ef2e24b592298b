/*
 * Connects PrivacyDialog's annotated fields and click handler to views found under source. The
 * constructor looks up each required view by id, assigns it to the target field, and gives
 * tv_privacy, tv_agree and tv_disagree a listener that forwards to onViewClicked. Those three
 * views are also kept here so that unbind can detach their listeners. unbind then clears every
 * field and refuses a second call.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class PrivacyDialog_ViewBinding<T extends PrivacyDialog> implements Unbinder {
  protected T target;

  private View privacyClickView;

  private View agreeClickView;

  private View disagreeClickView;

  @UiThread
  public PrivacyDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws with a message naming the field when the id is missing from the
    // layout, so every listed id must exist in dialog_privacy.
    target.productNameView = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'productNameView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'privacyView' and method 'onViewClicked'");
    target.privacyView = Utils.castView(view, R.id.tv_privacy, "field 'privacyView'", TextView.class);
    privacyClickView = view;
    // DebouncingOnClickListener suppresses a second click that arrives right after the first, so a
    // quick double tap does not reach judgeEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dividerView = Utils.findRequiredViewAsType(source, R.id.tv_privacy_divider, "field 'dividerView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'agreeView' and method 'onViewClicked'");
    target.agreeView = Utils.castView(view, R.id.tv_agree, "field 'agreeView'", TextView.class);
    agreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'disagreeView' and method 'onViewClicked'");
    target.disagreeView = Utils.castView(view, R.id.tv_disagree, "field 'disagreeView'", TextView.class);
    disagreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.privacyTipView = Utils.findRequiredViewAsType(source, R.id.tv_privacy_tip, "field 'privacyTipView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productNameView = null;
    target.privacyView = null;
    target.dividerView = null;
    target.agreeView = null;
    target.disagreeView = null;
    target.privacyTipView = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
    agreeClickView.setOnClickListener(null);
    agreeClickView = null;
    disagreeClickView.setOnClickListener(null);
    disagreeClickView = null;

    this.target = null;
  }
}
