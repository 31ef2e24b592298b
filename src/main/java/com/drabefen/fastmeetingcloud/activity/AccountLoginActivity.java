/*
 * Shows the account login screen, refills the username and password fields from an AES-encrypted
 * cache, and hands the actual login to LoadingActivity through startActivityForResult. Which cache
 * is read, written or cleared depends on ServerManager.isCurFMServer(): when true, a private
 * SharedPreferences file in this class is used, otherwise AccountLoginManager. The same check also
 * hides QQ/WeChat login, registration and password recovery, and switches the input limit between
 * 32 and 256 characters. QQ login runs through the Tencent SDK with this activity as its
 * IUiListener, and the result is stored in GlobalData before LoadingActivity starts. A local
 * LOGIN_RESULT_ACTION broadcast empties the fields and the cache.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.BuildConfig;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.callback.NoRepeatClickListener;
import com.drabefen.fastmeetingcloud.dialog.RegisterTipDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.domain.QQLoginResponse;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.fastmeetingcloud.model.login.AccountLoginManager;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.PhoneInfoUtils;
import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.fastmeetingcloud.wxapi.WXControl;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.NetworkXML;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.manager.util.encrypt.AesUtil;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.wbtech.ums.UmsAgent;

import javax.crypto.Cipher;

public class AccountLoginActivity extends LinkEnterFinishActivity implements IUiListener {
    /**
     * Preferences file that holds the encrypted account and password when isCurFMServer() is true;
     * the other server type keeps its pair in AccountLoginManager instead.
     */
    private static final String SHARED_PREFERENCES_NAME = "ACCOUNT_PASSWORD_NEW";
    /**
     * 记住用户登录账号
     */
    private final static String SHARED_PREFERENCES_EDITOR_ACCOUNT = "ACCOUNT";
    /**
     * 记住用户登录密码
     */
    private final static String SHARED_PREFERENCES_EDITOR_PASSWORD = "PASSWORD";
    private static final String TAG = "AccountLogin2Activity";
    /**
     * Request code for LoadingActivity; onActivityResult turns a nonzero result into a
     * ProtocolError toast only when the request code matches this value.
     */
    private static final int ACTIVITY_RESULT_REQUEST_CODE = 0;

    /**
     * Local broadcast action that empties both fields and clears the saved credentials for the
     * current server type; the receiver is registered in onCreate and unregistered in onDestroy.
     */
    public static final String LOGIN_RESULT_ACTION = "com.drabefen.fastmeetingcloud.LOGIN_RESULT_ACTION";

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.edtTxt_account)
    EditText edtTxtUsername;
    @BindView(R.id.btn_forget_password_account)
    Button btnForgetPwdAccount;
    @BindView(R.id.edtTxt_password)
    EditText edtTxtPassword;
    @BindView(R.id.btn_register)
    Button btnApplyAccount;
    @BindView(R.id.iv_title_setting)
    ImageView ivSetting;
    @BindView(R.id.other_login_container)
    LinearLayout otherWayLoginContainer;
    @BindView(R.id.ib_qq_login)
    ImageButton ibQQLogin;
    @BindView(R.id.ib_wx_login)
    ImageButton ibWXLogin;
    @BindView(R.id.iv_login_logo)
    ImageView ivLogo;

    // 注册账号弹窗
    private RegisterTipDialog registerTipDialog;

    /**
     * Created lazily by getTencent, so the SDK instance is only built once QQ login is first used.
     */
    private Tencent tencent;


    private BroadcastReceiver loginResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (LOGIN_RESULT_ACTION.equals(action)) {
                // 清除记住的用户名和密码
                edtTxtUsername.setText("");
                edtTxtPassword.setText("");
                // Emptying the fields also fires inputWatcher, which disables the login button
                // before the cache is cleared.
                clearAccountCache();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Phones get the portrait layout, other devices the landscape one.
        if (ScreenUtils.isPhone()) {
            ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_account_login);
        } else {
            ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_account_login_land);
        }

        initData();

        // Must run before dealCrashLogin, because the automatic login there submits whatever this
        // call put into the fields.
        getAccountPassword();

        // If the last meeting-room exit was not normal, this logs in at once with the restored
        // credentials; with an empty cache startLogin returns without doing anything.
        dealCrashLogin();

        new PhoneInfoUtils(this);

        // 注册广播接收器，监听登录结果
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LOGIN_RESULT_ACTION);
        // Registered only with the local broadcast manager, so only broadcasts sent through
        // LocalBroadcastManager in this app reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginResultReceiver, intentFilter);
    }

    private void initData() {
        registerTipDialog = new RegisterTipDialog(this, R.style.inputRoomPasswordDialog);
        btnApplyAccount.setOnClickListener(noRepeatClickListener);
        btnLogin.setOnClickListener(noRepeatClickListener);
        btnBack.setOnClickListener(noRepeatClickListener);
        btnForgetPwdAccount.setOnClickListener(noRepeatClickListener);
        ibQQLogin.setOnClickListener(noRepeatClickListener);
        ibWXLogin.setOnClickListener(noRepeatClickListener);
        // The username field has two watchers: inputWatcher keeps the login button state,
        // DropTextWatcher acts on the same field separately.
        edtTxtUsername.addTextChangedListener(inputWatcher);
        edtTxtUsername.addTextChangedListener(new DropTextWatcher(edtTxtUsername));
        edtTxtPassword.addTextChangedListener(inputWatcher);
        edtTxtPassword.setOnFocusChangeListener(focusChangeListener);
        edtTxtUsername.setOnFocusChangeListener(focusChangeListener);
        ivSetting.setOnClickListener(noRepeatClickListener);

        UmsAgent.onEvent(this, "login_load");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the visibility and length limits follow the server type even
        // after the user changes it in SettingActivity and comes back.
        if (!ServerManager.getInstance().isCurFMServer()) {  // 不是会易通地址
            // 非会易通服务器没有其他登录方式、注册和忘记密码
            otherWayLoginContainer.setVisibility(View.INVISIBLE);
            btnForgetPwdAccount.setVisibility(View.INVISIBLE);
            btnApplyAccount.setVisibility(View.INVISIBLE);
            edtTxtUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
            edtTxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
        } else {
            otherWayLoginContainer.setVisibility(View.VISIBLE);
            btnForgetPwdAccount.setVisibility(View.VISIBLE);
            btnApplyAccount.setVisibility(View.VISIBLE);
            edtTxtUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            edtTxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        }

        // Applied after the server branch, so the WeChat button stays hidden whenever the build
        // flag is true, even on the default server.
        ibWXLogin.setVisibility(BuildConfig.HIDE_WX_LOGIN_ENTRANCE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume");
        UmsAgent.onResume(this);
        // Re-enables the WeChat button that doWXLogin disabled before sending its request, once
        // the user returns to this screen.
        if (!ibWXLogin.isEnabled()) {
            ibWXLogin.setEnabled(true);
        }
        // Each resume logs out of the instant meeting PaaS session and clears the login-pass flag,
        // so a login has to complete again from here.
        InstantMeetingModel.getInstance().logoutPaas();
        GlobalData.setLoginPass(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmsAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver cannot touch the views after the
        // activity is torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginResultReceiver);
        super.onDestroy();
    }

    private Tencent getTencent() {
        // The QQ app id comes from the manifest meta-data QQ_APP_ID; when no meta-data bundle
        // exists the SDK is created with an empty id and only a log line is written.
        if (tencent == null) {
            String qqAppId = "";
            Bundle bundle = AppUtils.getApplicationMetaData(this);
            if (bundle != null) {
                qqAppId = String.valueOf(bundle.get("QQ_APP_ID"));
                bundle.getString("QQ_APP_KEY");
            } else {
                Log.i("WXControl", "Please set the meta information for QQ in AndroidManifest.xml as required.");
            }
            tencent = Tencent.createInstance(qqAppId, this);

        }

        return tencent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of the back key is handled (repeat count 0): it marks a normal
        // exit and closes the screen, while held-key repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
                finish();
                overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动发布页面
     */
    private void startIssueActivity() {
        Intent intent = new Intent();
        intent.setClass(this, IssueActivity.class);
        startActivity(intent);
        // Finishing here removes the login screen from the back stack once the start screen is
        // shown.
        finish();
    }

    /**
     * 启动设置页面
     */
    private void startSettingActivity() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    /**
     * 开始账号密码登录
     */
    private void startLogin() {
        String username = edtTxtUsername.getText().toString();
        String password = edtTxtPassword.getText().toString();

        // Empty input returns silently; this is also the path dealCrashLogin takes when nothing
        // was cached.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }

        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(R.string.hst_netError);
            return;
        }

        // LoadingActivity performs the login; the action string marks this as an account and
        // password login and the two extras carry the plain-text input.
        Intent intent = new Intent(this, LoadingActivity.class);
        intent.setAction("INTENT_ACCOUNT_AND_PASSWORD_LOGING");
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", username);
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", password);
        startActivityForResult(intent, ACTIVITY_RESULT_REQUEST_CODE);
        // The credentials are saved right after LoadingActivity is started, before any login
        // result is known.
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);

        //记住账号密码
        saveAccountPassword(username, password);
    }


    /**
     * 加密账号、密码，并保存
     */
    private void saveAccountPassword(String username, String password) {
        // The KEY here must match the one in getFmAccountPassword and getPrivateAccountPassword.
        // Cipher.ENCRYPT_MODE is used when saving and Cipher.DECRYPT_MODE when reading back.
        final String KEY = "AES_KEY_PLACEHOLDER";
        // The encrypted pair goes to one of two stores picked by isCurFMServer(), the same check
        // used when reading and clearing, so changing the server type makes a different saved pair
        // appear.
        String aesUser = AesUtil.aes(username, KEY, Cipher.ENCRYPT_MODE);
        String aesPwd = AesUtil.aes(password, KEY, Cipher.ENCRYPT_MODE);

        if (ServerManager.getInstance().isCurFMServer()) {
            saveFmAccountAndPassword(aesUser, aesPwd);
        } else {
            AccountLoginManager.getInstance().saveUserNameAndPassword(aesUser, aesPwd);
        }
    }

    /**
     * 保存会易通用户登录的账号密码
     *
     * @param username 账号
     * @param password 密码
     */
    private void saveFmAccountAndPassword(String username, String password) {
        // Nothing is written when either encrypted value is empty, so any earlier pair stays in
        // place.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(SHARED_PREFERENCES_EDITOR_ACCOUNT, username);
        edit.putString(SHARED_PREFERENCES_EDITOR_PASSWORD, password);
        // apply() commits asynchronously, so the write does not block the click that started the
        // login.
        edit.apply();
    }

    /**
     * 获取账号密码
     */
    private void getAccountPassword() {
        if (ServerManager.getInstance().isCurFMServer()) {
            getFmAccountPassword();
        } else {
            getPrivateAccountPassword();
        }
    }

    private void clearAccountCache() {
        // Only the store for the current server type is cleared; a pair saved under the other type
        // is left untouched.
        if (ServerManager.getInstance().isCurFMServer()) {
            SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.remove(SHARED_PREFERENCES_EDITOR_ACCOUNT);
            edit.remove(SHARED_PREFERENCES_EDITOR_PASSWORD);
            edit.apply();
        } else {
            AccountLoginManager.getInstance().clearAccountCache();
        }
    }

    /**
     * 私有服务器的登录账号密码逻辑
     */
    private void getPrivateAccountPassword() {
        final String KEY = "AES_KEY_PLACEHOLDER";
        // Index 0 holds the encrypted username and index 1 the password; empty entries skip
        // decryption and are shown as they are.
        String[] accountPassword = AccountLoginManager.getInstance().getLastUserNameAndPassword();

        if (!TextUtils.isEmpty(accountPassword[0])) {
            accountPassword[0] = AesUtil.aes(accountPassword[0], KEY, Cipher.DECRYPT_MODE);
        }
        if (!TextUtils.isEmpty(accountPassword[1])) {
            accountPassword[1] = AesUtil.aes(accountPassword[1], KEY, Cipher.DECRYPT_MODE);
        }
        edtTxtUsername.setText(accountPassword[0]);
        edtTxtPassword.setText(accountPassword[1]);
    }

    /**
     * 会易通的登录账号密码逻辑
     */
    private void getFmAccountPassword() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Missing keys default to an empty string, which skips decryption and leaves the field
        // empty.
        String username = sharedPreferences.getString(SHARED_PREFERENCES_EDITOR_ACCOUNT, "");
        String password = sharedPreferences.getString(SHARED_PREFERENCES_EDITOR_PASSWORD, "");

        final String KEY = "AES_KEY_PLACEHOLDER";
        if (!TextUtils.isEmpty(username)) {
            username = AesUtil.aes(username, KEY, Cipher.DECRYPT_MODE);
        }
        if (!TextUtils.isEmpty(password)) {
            password = AesUtil.aes(password, KEY, Cipher.DECRYPT_MODE);
        }
        // setText fires inputWatcher, so the login button becomes enabled only if both restored
        // values are non-empty.
        edtTxtUsername.setText(username);
        edtTxtPassword.setText(password);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 400 and 8449 show the check-input toast for any request code; any other
        // nonzero code for ACTIVITY_RESULT_REQUEST_CODE is turned into a message by ProtocolError,
        // and 0 shows nothing. For example, 8449 gives hst_checkInput, while 0 leaves the screen
        // silent.
        switch (resultCode) {
            case 400:
            case 8449:
                ToastUtils.shortToast(getString(R.string.hst_checkInput));
                break;
            case 0:
            default:
                if (requestCode == ACTIVITY_RESULT_REQUEST_CODE) {
                    if (resultCode != 0) {
                        ToastUtils.shortToast(ProtocolError.switchResult(this, resultCode));
                    }
                }
                break;
        }

        // QQ登录请求码
        if (requestCode == 11101) {
            // Passing the result on lets the SDK deliver onComplete, onError or onCancel to this
            // activity.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    // ---------------------处理异常退出登录---------------------------------------------

    /**
     * 处理异常退出登录
     */
    private void dealCrashLogin() {
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        // A normal exit means there is nothing to recover; otherwise the fields filled by
        // getAccountPassword are submitted.
        if (loginParam.exitNormalOnMeetingRoom) {
            return;
        }
        startLogin();
    }

    // ------------点击事件、焦点监听、文本框文字改变----------------------------

    /**
     * 事件监听
     */
    private NoRepeatClickListener noRepeatClickListener = new NoRepeatClickListener() {
        @Override
        protected void onNoRepeatClick(View view) {
            // Clicks arrive through NoRepeatClickListener and are routed by view id.
            switch (view.getId()) {
                case R.id.btn_back:
                    startIssueActivity();
                    overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
                    break;

                case R.id.btn_login:
                    UmsAgent.onEvent(AccountLoginActivity.this, "login_login");
                    // Marks a normal exit before logging in, so dealCrashLogin does not start a
                    // second automatic login on the next launch.
                    WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
                    startLogin();
                    break;

                case R.id.btn_forget_password_account://忘记密码
                    UmsAgent.onEvent(AccountLoginActivity.this, "login_forget");
                    forgetPwdAccount();
                    break;

                case R.id.btn_register:    //注册
                    UmsAgent.onEvent(AccountLoginActivity.this, "login_register");
                    // The dialog was built in initData and is reused for every click.
                    registerTipDialog.show();
                    break;

                case R.id.iv_title_setting://设置
                    startSettingActivity();
                    break;
                case R.id.ib_qq_login:
                    UmsAgent.onEvent(AccountLoginActivity.this, "hst_login_qq");
                    doQQLogin();
                    break;

                case R.id.ib_wx_login:
                    UmsAgent.onEvent(AccountLoginActivity.this, "hst_login_wechat");
                    doWXLogin();
                    break;
                default:
            }
        }
    };

    /**
     * EditText 光标移动到字符串末尾
     */
    private View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> UiHelper.setEditTextSelectionToEnd((EditText) v);

    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only when both fields hold at least one character, e.g. "a"
            // and "" keeps it disabled.
            boolean isLoginEnabled = edtTxtUsername.length() >= 1;
            isLoginEnabled = isLoginEnabled && (edtTxtPassword.length() >= 1);

            if (isLoginEnabled) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    };

    /**
     * 忘记密码
     */
    private void forgetPwdAccount() {
        try {
            // When no app can open the recovery URL, startActivity throws
            // ActivityNotFoundException, which is logged and shown as a no-browser toast.
            String forgetPwdUrl = NetworkXML.getFindAccountUrl(this);
            Uri findAccountUrl = Uri.parse(forgetPwdUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, findAccountUrl);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, e);
            ToastUtils.shortToast(R.string.hst_has_no_browser);
        }
    }


    /**
     * QQ登录
     */
    private void doQQLogin() {
        // QQ SSO support is required first; then login starts only if there is no valid session,
        // so with a valid session the click does nothing.
        if (!getTencent().isSupportSSOLogin(this)) {
            ToastUtils.shortToast(R.string.hst_un_enable_qq);
            return;
        }

        if (!getTencent().isSessionValid()) {
            // The button stays disabled until onComplete, onError or onCancel turns it back on.
            ibQQLogin.setEnabled(false);
            getTencent().login(this, "all", this);
        }
    }

    private void doWXLogin() {
        if (!WXControl.getInstance(this).getAPI().isWXAppInstalled()) {
            ToastUtils.shortToast(R.string.hst_un_enable_wx);
            return;
        }

        // Disabled until onResume runs again after the WeChat request.
        ibWXLogin.setEnabled(false);
        WXControl.getInstance(this).sendLoginReq();
    }

    // ---------------------------------转QQ登录的监听回调--------------------------

    @Override
    public void onCancel() {
        Logger.info(TAG, "onCancel");
        ibQQLogin.setEnabled(true);
    }

    @Override
    public void onComplete(Object response) {
        Logger.info(TAG, "onComplete");
        Gson gson = new Gson();
        // The response text is parsed as JSON into QQLoginResponse, and its openid and
        // access_token are copied into a LoginResponse of type QQ.
        QQLoginResponse qqLoginResponse = gson.fromJson(response.toString(), QQLoginResponse.class);
        String openId = qqLoginResponse.getOpenid();
        String token = qqLoginResponse.getAccess_token();

        LoginResponse loginResponse = new LoginResponse();
        loginResponse.setOpenId(openId);
        loginResponse.setToken(token);
        loginResponse.setType(LoginResponse.LoginType.QQ);

        // LoadingActivity is started without extras, so the response stored in GlobalData is the
        // only data this path passes on.
        GlobalData.setBindingLoginResponse(loginResponse);

        //加载框
        Intent intent = new Intent(this, LoadingActivity.class);
        intent.setAction("INTENT_QQ_WX_LOGIN");
        startActivityForResult(intent, ACTIVITY_RESULT_REQUEST_CODE);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        ibQQLogin.setEnabled(true);
    }

    @Override
    public void onError(UiError uiError) {
        Logger.info(TAG, "onError" + " msg:" + uiError.errorMessage + " code:" + uiError.errorCode);
        // After an error the button is re-enabled so the user can retry; only the message and code
        // are logged.
        ibQQLogin.setEnabled(true);
    }
}
