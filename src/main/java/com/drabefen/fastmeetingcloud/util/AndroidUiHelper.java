package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AndroidUiHelper {
    /**
     * Opens the dialer at the number; the user still places the call.
     */
    public static void turnToPhone(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
