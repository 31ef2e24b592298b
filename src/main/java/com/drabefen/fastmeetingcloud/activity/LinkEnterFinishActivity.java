/*
 * An activity with no behaviour beyond BaseActivity's view binding.
 */
package com.drabefen.fastmeetingcloud.activity;

import com.drabefen.fastmeetingcloud.base.BaseActivity;

public class LinkEnterFinishActivity extends BaseActivity {
}
