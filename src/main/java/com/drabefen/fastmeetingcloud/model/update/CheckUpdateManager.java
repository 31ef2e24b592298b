/*
 * Runs one update check at a time and delivers its outcome only once. The callback of the latest
 * check is held in a static field. Each reply is posted to the main looper and runs only if that
 * callback is still the current one, clearing it first. Cancelling clears the callback and cancels
 * the call, so a late reply is dropped. Starting a new check replaces the callback, so the older
 * check never hears back.
 */
package com.drabefen.fastmeetingcloud.model.update;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.BuildConfig;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.manager.util.AppUtils;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks the current server for its latest version; calls back on the main thread.
 */
public class CheckUpdateManager {
    // The check under way; a reply for any other is dropped.
    private static CheckUpdateCallBack currentCallBack;
    private static Call currentCall;

    public static void checkUpdate(CheckUpdateCallBack callBack) {
        currentCallBack = callBack;
        currentCall = new HttpRequest(AppUtils.getContext()).checkUpdate(new HttpCallback() {
            @Override
            public void success(Call call, Response response) {
                try {
                    UpdateResponse update = new Gson().fromJson(response.body().string(), UpdateResponse.class);
                    reply(callBack, () -> {
                        // A code newer than the build's means an update is available. An equal or
                        // older code reports LOCAL_VERSION_LATEST; for example, 12 against a build
                        // of 12.
                        if (update.versionCode > BuildConfig.VERSION_CODE) {
                            callBack.checkSuccess(update);
                        } else {
                            callBack.checkFail(CheckUpdateState.LOCAL_VERSION_LATEST);
                        }
                    });
                } catch (Exception e) {
                    // A body that cannot be read or parsed counts as a failed check.
                    fail(call, -1);
                }
            }

            @Override
            public void fail(Call call, int code) {
                reply(callBack, () -> callBack.checkFail(CheckUpdateState.CHECK_FAIL));
            }
        });
    }

    public static void cancelCheckUpdate() {
        CheckUpdateCallBack callBack = currentCallBack;
        currentCallBack = null;
        // With no check pending, cancelling does nothing and checkCanceled is not called.
        if (callBack != null) {
            currentCall.cancel();
            callBack.checkCanceled();
        }
    }

    public static boolean isUpdatable() {
        return CheckUpdateHelper.isUpdatable();
    }

    private static void reply(CheckUpdateCallBack callBack, Runnable answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (currentCallBack == callBack) {
                currentCallBack = null;
                answer.run();
            }
        });
    }

    public interface CheckUpdateCallBack {
        void checkSuccess(UpdateResponse updateResponse);

        void checkFail(CheckUpdateState state);

        void checkCanceled();
    }

    public enum CheckUpdateState {LOCAL_VERSION_LATEST, CHECK_FAIL}
}
