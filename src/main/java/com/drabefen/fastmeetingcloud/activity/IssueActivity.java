/*
 * Start screen that offers two paths: joining a meeting through JoinMeetingActivity or logging in
 * through AccountLoginActivity. On create it shows the privacy dialog until the "privacy_protocol"
 * flag is set, then reads the saved LoginParam. If the last meeting-room exit was not normal, it
 * opens the screen that matches the recorded login type.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.dialog.PrivacyDialog;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;

/**
 * 发布页面：选择加入会议或登录
 * 如果上次异常退出，按上次的登录方式进入相应的页面
 */
public class IssueActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    // 下部界面显示
    @BindView(R.id.btn_issue_join_meeting)
    Button btnIssueJoinMeeting;
    @BindView(R.id.btn_issue_login)
    Button btnIssueLogin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置无标题全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_issue);

        initValues();

        // The privacy agreement shows until the user agrees.
        if (!ShareUtil.getShare(this, "privacy_protocol", false)) {
            new PrivacyDialog(this).show();
        }

        dealCrashLogin();
    }

    @Override
    protected void initValues() {
        super.initValues();
        // 点击加入会议按钮
        btnIssueJoinMeeting.setOnClickListener(this);
        // 登录按钮
        btnIssueLogin.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击加入会议按钮
            case R.id.btn_issue_join_meeting:
                issueActivity(false);
                break;
            //点击登录按钮
            case R.id.btn_issue_login:
                issueActivity(true);
                break;
            default:
                break;
        }

    }

    /**
     * 处理异常退出登录
     */
    private void dealCrashLogin() {
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        if (loginParam.exitNormalOnMeetingRoom) {
            return;
        }
        // Type 1 opens the login screen and type 2 the join screen; any other value leaves the
        // user on this screen.
        int loginType = loginParam.userLoginType;
        if (loginType == 1) {//登录的方式
            issueActivity(true);
        } else if (loginType == 2) {//加入会议的方式
            issueActivity(false);
        }
    }

    // -----------------按键事件----------------------
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // On key-down of back the activity finishes, but the event is still passed on to
                // super.
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 跳转页面
     *
     * @param isLogin 是否跳转到登录页面
     */
    private void issueActivity(boolean isLogin) {
        Intent intent;
        if (isLogin) {
            intent = new Intent(this, AccountLoginActivity.class);
        } else {
            intent = new Intent(this, JoinMeetingActivity.class);
        }
        // This activity is not finished, so backing out of the next screen returns here.
        startActivity(intent);
    }
}
