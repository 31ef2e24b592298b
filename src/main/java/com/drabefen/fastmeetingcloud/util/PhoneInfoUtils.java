/*
 * Creating an instance is its whole effect. The constructor gets the telephony service from the
 * given context and writes one info line through Logger, then keeps nothing, so each construction
 * logs again.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.drabefen.log.Logger;

/**
 * Logs the device model, the Android version and the network operator.
 */
public class PhoneInfoUtils {
    public PhoneInfoUtils(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Logger.info("PhoneInfoUtils", "model:" + Build.MODEL + " android:" + Build.VERSION.RELEASE
                + " operator:" + telephonyManager.getNetworkOperatorName());
    }
}
