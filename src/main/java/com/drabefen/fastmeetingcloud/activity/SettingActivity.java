/*
 * Fills the address field from ServerManager on creation, and writes the trimmed text back
 * whenever the page pauses.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;

/**
 * The server address, saved when the page is left, and About.
 */
public class SettingActivity extends BaseActivity {
    private EditText etServerAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        etServerAddress = findViewById(R.id.et_server_address);
        etServerAddress.setText(ServerManager.getInstance().getCurServer());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps the address even if the page is never finished. An empty
        // field returns the app to the FM server.
        ServerManager.getInstance().setCurServer(etServerAddress.getText().toString().trim());
    }
}
