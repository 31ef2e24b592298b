/*
 * Binds Butter Knife views right after any layout is set, so subclasses get their fields bound
 * just by setting a layout.
 */
package com.drabefen.fastmeetingcloud.base;

import android.app.Activity;

import butterknife.ButterKnife;

public class BaseActivity extends Activity {
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    protected void initValues() {
    }
}
