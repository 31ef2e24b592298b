/*
 * A dialog base that uses the NormalDialog theme by default, keeps its context, and binds Butter
 * Knife views after a layout is set. Subclasses supply the three init steps.
 */
package com.drabefen.fastmeetingcloud.base;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;

public abstract class BaseDialog extends Dialog {
    /**
     * The context passed in, kept for subclasses to use.
     */
    protected Context context;

    public BaseDialog(Context context) {
        this(context, R.style.NormalDialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    protected abstract void initValues();

    protected abstract void initViews();

    protected abstract void initListener();
}
