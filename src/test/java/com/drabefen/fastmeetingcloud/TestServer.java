package com.drabefen.fastmeetingcloud;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.MeetingServer;

/**
 * Starts MeetingServer on 127.0.0.1 and points the app's "network" setting at it.
 */
public final class TestServer {
    public static MeetingServer start(int versionCode, boolean oldServer) throws Exception {
        MeetingServer server = new MeetingServer(0, versionCode, "9.9.9", oldServer, "alice:secret", "bob:pw");
        String address = "http://127.0.0.1:" + server.getPort();
        RuntimeEnvironment.getApplication().getSharedPreferences("network", Context.MODE_PRIVATE).edit()
                .putString("fm_server", address).putString("wx_api", address).commit();
        return server;
    }

    /**
     * The same server under another name, so that it counts as a private server.
     */
    public static String privateAddress(MeetingServer server) {
        return "http://localhost:" + server.getPort();
    }

    /**
     * Runs the LoadingActivity that a page started until it logs in or finishes.
     */
    public static LoadingActivity runLoading(Intent intent) throws InterruptedException {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        await(() -> loading.isFinishing() || loadingText(loading).startsWith("Signed in"));
        return loading;
    }

    public static String loadingText(LoadingActivity loading) {
        return ((TextView) loading.findViewById(R.id.tv_loading)).getText().toString();
    }

    /**
     * Runs the main looper until the condition holds, ten seconds at most.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
