/*
 * Builds the About panel: the installed version name, a red dot for a pending upgrade, a
 * service-phone row and a privacy button, all routed through one click listener. Tapping the
 * upgrade row disables it, shows a progress dialog and starts an update check. The row is enabled
 * again only when that dialog is dismissed. Check results set both the red dot and
 * CheckUpdateHelper's updatable flag, and a found update opens a private or public update dialog
 * depending on the server type. The phone row asks for confirmation and checks the SIM before
 * dialing, while the privacy button opens a web page in a browser.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.CheckUpdateProgressDialog;
import com.drabefen.fastmeetingcloud.dialog.PrivateUpdateDialog;
import com.drabefen.fastmeetingcloud.dialog.PublicUpdateDialog;
import com.drabefen.fastmeetingcloud.dialog.SureDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.update.CheckUpdateHelper;
import com.drabefen.fastmeetingcloud.model.update.CheckUpdateManager;
import com.drabefen.fastmeetingcloud.model.update.UpdateResponse;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.wbtech.ums.UmsAgent;

public class AboutLayout extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "AboutLayout";

    /**
     * Used for inflating, strings and dialogs; showUpdateDialog casts it to Activity, so an update
     * result needs an Activity context.
     */
    private Context context;

    private RelativeLayout rlCheckUpgrade;
    private RelativeLayout rlServicePhone;
    private TextView tvVersion;
    private TextView tvPhoneNumber;
    private ImageView ivRedPoint;

    private SureDialog callSureDialog;
    private CheckUpdateProgressDialog checkUpdateDialog;

    private TextView copyrightText;
    private ImageView logoImageView;

    private Button btnPrivacy;

    public AboutLayout(Context context) {
        this(context, null);
    }

    public AboutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView must run first, because initData registers listeners on the views that initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        // With attachToRoot set to true, the inflated children are added to this layout and the
        // returned root is this layout itself.
        View root = LayoutInflater.from(context).inflate(R.layout.view_about_layout, this, true);
        rlCheckUpgrade = root.findViewById(R.id.rl_check_upgrade);
        rlServicePhone = root.findViewById(R.id.rl_service_phone);
        tvVersion = root.findViewById(R.id.tv_version);
        tvPhoneNumber = root.findViewById(R.id.tv_service_phone);
        ivRedPoint = root.findViewById(R.id.iv_upgrade_red_point);
        copyrightText = root.findViewById(R.id.about_copyright_text);
        logoImageView = root.findViewById(R.id.iv_about_logo);
        btnPrivacy = root.findViewById(R.id.btn_privacy);
        // 如果不是fm服务器, 则隐藏"隐私"按钮
        if (!ServerManager.getInstance().isCurFMServer()) {
            // INVISIBLE rather than GONE keeps the button's space, so the surrounding layout does
            // not shift on other servers.
            btnPrivacy.setVisibility(INVISIBLE);
        }
    }

    private void initData() {
        rlCheckUpgrade.setOnClickListener(this);
        rlServicePhone.setOnClickListener(this);
        btnPrivacy.setOnClickListener(this);

        displayAPPVersion();
        // The red dot starts from the stored updatable state, not from a new network check.
        boolean updatable = CheckUpdateManager.isUpdatable();
        setRedPointVisibility(updatable);

        callSureDialog = new SureDialog(context, R.style.inputRoomPasswordDialog);
        callSureDialog.setClickListener(callSureClick);

        initCheckUpdateProgressDialog();
    }

    private void initCheckUpdateProgressDialog() {
        checkUpdateDialog = new CheckUpdateProgressDialog(context);
        // This is the only place the upgrade row becomes clickable again after onCheckUpdate
        // disables it, so every result path has to dismiss this dialog.
        checkUpdateDialog.setOnDismissListener(dialog -> {
            rlCheckUpgrade.setClickable(true);
        });
        // Back does not close the dialog here: it changes the message, marks the dialog as
        // canceling and asks the manager to cancel. The dialog closes when checkCanceled dismisses
        // it.
        checkUpdateDialog.setOnBackPressedCallback(() -> {
            checkUpdateDialog.setMessage(context.getString(R.string.hst_cancel_check_update_tips));
            checkUpdateDialog.setCanceling(true);
            CheckUpdateManager.cancelCheckUpdate();
        });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Orientation values other than portrait or landscape (for example undefined) leave the
        // margin unchanged.
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            setPrivacyBtnMarginBottom();
        }
    }

    /**
     * 隐私按钮上边距调整
     */
    public void setPrivacyBtnMarginBottom() {
        // The cast needs the button's parent to be a LinearLayout, or a ClassCastException is
        // thrown. The marginBottom dimension is written into the top margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnPrivacy.getLayoutParams();
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.marginBottom);
        btnPrivacy.setLayoutParams(layoutParams);
    }

    /**
     * 设置-关于-检查更新按钮显示状态
     */
    public void setUpdateItemVisibility(int flag){
        // flag is a View visibility constant such as VISIBLE, INVISIBLE or GONE.
        rlCheckUpgrade.setVisibility(flag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_check_upgrade:{
                onCheckUpdate();
            }break;
            case R.id.rl_service_phone:{
                // For example, the message reads "<callSure text>:<shown number>?", built from the
                // phone number the row currently displays.
                callSureDialog.show();
                callSureDialog.setMessage(context.getString(R.string.hst_callSure) + ":"
                        + tvPhoneNumber.getText().toString() + "?");
            }break;
            case R.id.btn_privacy:{
                // The analytics event is recorded before the browser is opened, so it is logged
                // even when no browser exists.
                UmsAgent.onEvent(context, "setting_about_privacy");
                startPrivacyActivity();
            }break;
        }
    }

    private void onCheckUpdate() {
        // The clickable flag guards against taps made while a check is still running, so only one
        // check runs at a time.
        if(rlCheckUpgrade.isClickable()){
            rlCheckUpgrade.setClickable(false);
            checkUpdate();
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // The message is reset on every check, because a back press during the previous check
        // replaced it with the cancel tip.
        checkUpdateDialog.setMessage(context.getString(R.string.hst_checkingUpdate));
        checkUpdateDialog.show();
        CheckUpdateManager.checkUpdate(new CheckUpdateManager.CheckUpdateCallBack() {
            @Override
            public void checkSuccess(UpdateResponse updateResponse) {
                checkUpdateDialog.dismiss();
                // A success result carries an update, so the flag is stored as true and the red
                // dot stays visible for later About screens.
                CheckUpdateHelper.setUpdatable(true);
                setRedPointVisibility(true);
                showUpdateDialog(updateResponse);
            }

            @Override
            public void checkFail(CheckUpdateManager.CheckUpdateState state) {
                // Dismiss is called only if the dialog is still showing.
                if (checkUpdateDialog.isShowing()) {
                    checkUpdateDialog.dismiss();
                }
                switch (state) {
                    // Only LOCAL_VERSION_LATEST clears the red dot and the stored flag. Other
                    // failures leave the earlier state, so a failed request does not hide an
                    // update that is already known.
                    case LOCAL_VERSION_LATEST:   //检查到该版本已是最新版本
                        showTipDialog(context.getString(R.string.hst_noNeedUpdate));
                        setRedPointVisibility(false);
                        CheckUpdateHelper.setUpdatable(false);
                        break;

                    default:
                        showTipDialog(context.getString(R.string.hst_checkUpdateFail));
                        break;
                }
            }

            @Override
            public void checkCanceled() {
                checkUpdateDialog.dismiss();
            }
        });
    }

    /**
     * 呼叫客服电话
     */
    private void callServicePhone() {
        // Any SIM state other than READY (absent, locked, unknown) shows a toast and stops here,
        // so no dial intent is sent.
        if (TelephonyManager.SIM_STATE_READY != getSIMStatus()) {
            ToastUtils.shortToast(context.getString(R.string.hst_simError));
            return;
        }
        // The dialed number comes from a string resource, not from the text shown in
        // tvPhoneNumber.
        String label = context.getString(R.string.hst_servicePhoneNumber);
        AndroidUiHelper.turnToPhone(context, label);
    }

    private void startPrivacyActivity() {
        try {
            Uri uri = Uri.parse("http://www.vendor.example/Privacy.html");
            // If no app handles ACTION_VIEW for an http URI, startActivity throws
            // ActivityNotFoundException, which is caught below and turned into a toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, e);
            ToastUtils.shortToast(R.string.hst_has_no_browser);
        }
    }

    /**
     * get sim status
     *
     * @return int
     */
    private int getSIMStatus() {
        // Returns one of TelephonyManager's SIM_STATE_* constants.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
    }

    /**
     * 显示APP版本
     */
    private void displayAPPVersion() {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager
                    .getPackageInfo(context.getPackageName(), 0);
            // For example, versionName "2.3.1" is shown as "V2.3.1". A null or empty name leaves
            // the text from the layout file.
            if(!TextUtils.isEmpty(info.versionName)){
                tvVersion.setText("V" + info.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * SureDialog点击事件
     */
    private SureDialog.ClickListener callSureClick = new SureDialog.ClickListener() {
        // The field initializer runs before the constructor body, so this listener already exists
        // when initData hands it to the dialog. Dialing only starts after the user confirms.
        @Override
        public void onClick(Dialog dialog) {
            callServicePhone();
        }
    };

    /**
     * 旧版本可有更新，显示红点。
     * 旧版本无更新，不显示红点。
     */
    private void setRedPointVisibility(boolean updatable) {
        // INVISIBLE keeps the dot's space, so the row's layout does not move when the update state
        // changes.
        ivRedPoint.setVisibility(updatable ? VISIBLE : INVISIBLE);
    }
    
    /**
     * 显示更新对话框
     */
    private void showUpdateDialog(UpdateResponse updateResponse) {
        // The private dialog is used only for a non-FM server that is also an old private server.
        // Every other combination uses the public dialog, and both casts require an Activity
        // context.
        if(!ServerManager.getInstance().isCurFMServer() && GlobalData.isOldPrivateServer()) {
            PrivateUpdateDialog privateUpdateDialog = new PrivateUpdateDialog((Activity)context, R.style.inputRoomPasswordDialog);
            privateUpdateDialog.setUpdateResponse(updateResponse);
            privateUpdateDialog.show();
        } else {
            PublicUpdateDialog publicUpdateDialog = new PublicUpdateDialog((Activity)context, R.style.inputRoomPasswordDialog);
            publicUpdateDialog.setUpdateResponse(updateResponse);
            publicUpdateDialog.show();
        }
    }

    /**
     * 显示提示对话框
     *
     * @param tipContent
     */
    private void showTipDialog(String tipContent) {
        // A null tip is replaced by an empty string before it is passed to setText.
        if (null == tipContent) {
            tipContent = "";
        }

        final Dialog dialog = new Dialog(context, R.style.inputRoomPasswordDialog);
        // With a null parent, the root layout parameters from the XML file are not applied to the
        // dialog's content view.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        dialog.setContentView(dialogView);
        dialog.show();
        TextView tvTip = dialogView.findViewById(R.id.tv_tip);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        tvTip.setText(tipContent);
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }
}
