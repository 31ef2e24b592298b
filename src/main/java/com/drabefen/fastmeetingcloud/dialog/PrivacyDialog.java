/*
 * Shows the privacy agreement and records the user's answer through ShareUtil under the key
 * privacy_protocol. The dialog has two states, kept only in the button labels: the agreement view
 * and, after a first disagree, a confirmation view swapped in by changeContent. onViewClicked
 * sends agree and disagree to judgeEvent, which reads the current labels to accept, to switch
 * state, or to store false and end the process. The privacy link opens a web page in an external
 * app.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.ShareUtil;
import com.wbtech.ums.UmsAgent;

/**
 * @className: PrivacyDialog
 * @classDescription: 用户协议
 */
public class PrivacyDialog extends BaseDialog {

    private static final String TAG = "PrivacyDialog";

    @BindView(R.id.tv_product_name)
    TextView productNameView;
    @BindView(R.id.tv_privacy)
    TextView privacyView;
    @BindView(R.id.tv_privacy_divider)
    TextView dividerView;
    @BindView(R.id.tv_agree)
    TextView agreeView;
    @BindView(R.id.tv_disagree)
    TextView disagreeView;
    @BindView(R.id.tv_privacy_tip)
    TextView privacyTipView;

    public PrivacyDialog(Context context) {
        super(context, R.style.NormalDialog);
        setContentView(R.layout.dialog_privacy);
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back first dismisses through the superclass, then ends the whole process.
        System.exit(0);
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {

        // Needed so that links inside the agreement text respond to taps.
        privacyTipView.setMovementMethod(LinkMovementMethod.getInstance());

        // Devices below Android M get the nofont variant of the agreement text;
        // changeContent(false) makes the same choice when it restores this view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            privacyTipView.setText(R.string.agreement_privacy_detail_nofont);
        } else {
            privacyTipView.setText(R.string.agreement_privacy_detail);
        }
    }


    @OnClick({R.id.tv_agree, R.id.tv_disagree, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
            case R.id.tv_disagree:
                judgeEvent(view);
                break;
            case R.id.tv_privacy:

                // Records the analytics event before the page is opened.
                UmsAgent.onEvent(context, "setting_about_privacy");
                startPrivacyActivity();

                break;
        }
    }

    private void judgeEvent(View view) {
        if (view.getId() == R.id.tv_agree) {
            // The label tells the state: agree showing hst_agreed means the first view, so consent
            // is stored and the dialog closes. Any other label means the confirmation view, where
            // agree returns to the agreement.
            if (agreeView.getText().toString().equals(context.getString(R.string.hst_agreed))) {
                ShareUtil.setShare(context, "privacy_protocol", true);
                dismiss();
            } else {
                changeContent(false);
            }
        } else {
            // Disagree showing hst_disagree means the first view and moves to confirmation; in the
            // confirmation view it stores false and exits the process.
            if (disagreeView.getText().toString().equals(context.getString(R.string.hst_disagree))) {
                changeContent(true);
            } else {
                //强制退出app
                ShareUtil.setShare(context, "privacy_protocol", false);
                dismiss();
                System.exit(0);
            }
        }
    }

    /**
     * true builds the confirmation view and false restores the agreement view. Both branches
     * relabel the two buttons, and those labels are what judgeEvent compares later.
     */
    private void changeContent(boolean isDisagree) {
        Resources resources = context.getResources();
        if (isDisagree) {
            privacyTipView.setText(R.string.hst_disagree_tip);
            // getDimension returns pixels while setTextSize(float) expects sp, hence the px2sp
            // conversion.
            privacyTipView.setTextSize(DensityUtil.px2sp(context, resources.getDimension(R.dimen.min_sp_16)));
            privacyTipView.setPadding(0, (int) resources.getDimension(R.dimen.paddingMid), 0, 0);
            dividerView.setVisibility(View.GONE);
            productNameView.setVisibility(View.GONE);
            agreeView.setText(R.string.hst_disagree_think);
            disagreeView.setText(R.string.hst_disagree_confirm);
        } else {
            productNameView.setVisibility(View.VISIBLE);
            privacyTipView.setTextSize(DensityUtil.px2sp(context, resources.getDimension(R.dimen.min_sp_14)));
            privacyTipView.setPadding(0, (int) DensityUtil.px2dp(context, resources.getDimension(R.dimen.paddingMin_10)), 0, 0);
            privacyTipView.setPadding(0, 10, 0, 0);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                privacyTipView.setText(R.string.agreement_privacy_detail_nofont);
            } else {
                privacyTipView.setText(R.string.agreement_privacy_detail);
            }
            dividerView.setVisibility(View.VISIBLE);
            agreeView.setText(R.string.hst_agreed);
            disagreeView.setText(R.string.hst_disagree);
        }
    }

    private void startPrivacyActivity() {
        // ACTION_VIEW lets any installed browser handle the page; when there is none,
        // ActivityNotFoundException is logged and a toast is shown instead.
        try {
            Uri uri = Uri.parse("http://www.meeting-vendor.example/Privacy.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, e);
            ToastUtils.shortToast(R.string.hst_has_no_browser);
        }
    }

}
