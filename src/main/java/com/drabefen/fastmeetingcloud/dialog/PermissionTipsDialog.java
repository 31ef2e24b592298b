/*
 * Shows why the app needs certain runtime permissions: the constructor sets the layout, fills two
 * maps from permission constants to localized names and descriptions, then sets up the buttons for
 * the given DialogType. Callers then fill the body in one of two ways. setSinglePermission adds a
 * title and one tip for a single permission, and addTextViewByList adds several descriptions. Each
 * line is appended to permissionTipLayout as a styled TextView. OK dismisses and then notifies the
 * listener given to setDialogClickListener, while cancel only dismisses.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.util.DensityUtil;
import com.drabefen.manager.util.ResUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 对于权限未申请的对话框
 */
public class PermissionTipsDialog extends BaseDialog {
    @BindView(R.id.button_cancel)
    Button buttonCancel;
    @BindView(R.id.button_ok)
    Button buttonOk;
    @BindView(R.id.title_textview)
    TextView titleText;
    @BindView(R.id.permission_tip_layout)
    LinearLayout permissionTipLayout;

    /**
     * Optional; while it is null the OK button only dismisses the dialog.
     */
    private IDialogClickListener dialogClickListener;

    /**
     * Maps a permission constant to its description text, which addTextViewByList shows as body
     * lines.
     */
    private HashMap<String, String> permissionTip;
    /**
     * Maps a permission constant to a short display name, which setSinglePermission formats into
     * the title and tip.
     */
    private HashMap<String, String> permissionName;

    /**
     * 判断流程走下去
     */
    public PermissionTipsDialog(Context context,DialogType dialogType) {
        super(context);
        setContentView(R.layout.dialog_scroll_tips);

        // The maps are filled here so the fill methods can be called any time after construction;
        // performType comes after setContentView because it changes the bound buttons.
        initValues();
        initViews();
        initListener();

        performType(dialogType);
    }

    /**
     * NO_PMS_CHECK shows both buttons with cancel and setting labels, and NEED_PMS_TIP hides
     * cancel and relabels OK. Any other value, null included, leaves the buttons as the layout
     * defines them, because equals on an enum constant is false for null.
     */
    private void performType(DialogType dialogType) {
        if (DialogType.NO_PMS_CHECK.equals(dialogType)) {
            buttonCancel.setVisibility(View.VISIBLE);
            buttonCancel.setText(R.string.hst_cancel);
            buttonOk.setText(R.string.hst_setting);
        } else if (DialogType.NEED_PMS_TIP.equals(dialogType)) {
            buttonCancel.setVisibility(View.GONE);
            buttonOk.setText(R.string.permission_to_deauthor);
        }
    }

    @Override
    protected void initValues() {

        permissionName = new HashMap<>(8);
        permissionTip = new HashMap<>();
        initPermissionName();
        initPermissionsDetail();
    }

    @Override
    protected void initViews() {
        List<String> permissions = new ArrayList<>();
        permissions.add(permissionTip.get(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        permissions.add(permissionTip.get(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        permissions.add(permissionTip.get(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Override
    protected void initListener() {

    }

    /**
     * Formats the permission's display name into both the title and the tip resources. A
     * permission missing from permissionName passes null as the format argument, and each call
     * appends another line instead of replacing earlier ones.
     */
    public void setSinglePermission(@NonNull String permission) {
        String nameString = permissionName.get(permission);
        String titleStr = String.format(getString(R.string.permission_none), nameString);
        String tipStr = String.format(getString(R.string.permission_none_tips), nameString);

        titleText.setText(titleStr);
        addTextViewFormatted(tipStr);
    }

    /**
     * Appends one line per entry, in list order. Entries with no key in permissionTip yield null
     * and are skipped by addTextViewFormatted, and an empty list adds nothing.
     */
    public void addTextViewByList(List<String> needs) {
        for (String permissionNeed : needs) {
            String permissionDesc = permissionTip.get(permissionNeed);
            addTextViewFormatted(permissionDesc);
        }
    }

    /**
     * 获得一个格式化之后textview对象
     * */
    private void addTextViewFormatted(String contentStr){
        TextView textView = new TextView(getContext());

        textView.setTextSize(16);
        textView.setTextColor(ResUtils.getColor(R.color.textcolor_28282d));
        textView.setLineSpacing(0, 1.2f);

        // setPadding takes pixels, so 16dp is converted first; the padding is applied above and
        // below only.
        int padding = DensityUtil.dpConvertToPx(16);
        textView.setPadding(0, padding, 0, padding);
        textView.setText(contentStr);

        // The TextView is always built but is attached only for non-null text, so an unknown
        // permission leaves no empty row.
        if (contentStr != null) {
            permissionTipLayout.addView(textView);
        }
    }

    @OnClick(R.id.button_ok)
    void onOkClick() {
        // Dismisses before the callback, so the listener runs with the dialog already closed.
        dismiss();
        if (dialogClickListener != null) {
            dialogClickListener.onRightButtonClick();
        }
    }

    @OnClick(R.id.button_cancel)

    void onCancelClick() {
        // Closes without notifying dialogClickListener.
        dismiss();
    }

    public void setDialogClickListener(IDialogClickListener listener) {
        this.dialogClickListener = listener;
    }

    /**
     * 设置屏幕宽高的问题
     */
    private void setFixDialog() {
        // Reads the default display's metrics and compares the screen height in pixels with 400dp
        // converted to pixels.
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);

        int height400 = DensityUtil.dpConvertToPx(400);
        if (metrics.heightPixels > height400) {
            DensityUtil.dpConvertToPx(200);
        }
    }

    /**
     * 直接写死权限描述
     */
    private void initPermissionsDetail() {
        // Keys are Manifest permission names, so callers must pass these same constants;
        // READ_PHONE_STATE shares the call-phone description.
        permissionTip.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_read_external));
        permissionTip.put(Manifest.permission.RECORD_AUDIO, getString(R.string.permission_record_audio));
        permissionTip.put(Manifest.permission.ACCESS_COARSE_LOCATION, getString(R.string.permission_access_location));
        permissionTip.put(Manifest.permission.CALL_PHONE, getString(R.string.permission_call_phone));
        permissionTip.put(Manifest.permission.READ_PHONE_STATE, getString(R.string.permission_call_phone));
        permissionTip.put(Manifest.permission.CAMERA, getString(R.string.permission_camera));
        permissionTip.put(Manifest.permission.READ_CONTACTS, getString(R.string.permission_read_contacts));
        permissionTip.put(Manifest.permission.BLUETOOTH, getString(R.string.permission_bluetooth));
    }

    /**
     * 硬编码权限名称
     * */
    private void initPermissionName(){
        permissionName.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_read_external_s));
        permissionName.put(Manifest.permission.RECORD_AUDIO, getString(R.string.permission_record_audio_s));
        permissionName.put(Manifest.permission.ACCESS_COARSE_LOCATION, getString(R.string.permission_access_location_s));
        permissionName.put(Manifest.permission.CALL_PHONE, getString(R.string.permission_call_phone_s));
        permissionName.put(Manifest.permission.READ_PHONE_STATE, getString(R.string.permission_call_phone_s));
        permissionName.put(Manifest.permission.CAMERA, getString(R.string.permission_camera_s));
        permissionName.put(Manifest.permission.READ_CONTACTS, getString(R.string.permission_read_contacts_s));
        permissionName.put(Manifest.permission.BLUETOOTH, getString(R.string.permission_bluetooth_s));
    }

    /**
     * 获取具体的字符串。
     * */
    private String getString(@StringRes int stringRes){
        // Resolves through the dialog's context, so the text follows that context's resource
        // configuration.
        return getContext().getString(stringRes);
    }

    /**
     * Chosen once at construction and applied by performType.
     */
    public enum DialogType {NO_PMS_CHECK, NEED_PMS_TIP}

    /**
     * Implemented by callers that must act when the OK button is pressed; it is called after the
     * dialog is dismissed.
     */
    public interface IDialogClickListener {
        void onRightButtonClick();
    }
}
