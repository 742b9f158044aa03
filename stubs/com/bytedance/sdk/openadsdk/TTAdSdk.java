package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's entry point (an ad service, not rebuilt here): init always succeeds.
 */
public class TTAdSdk {

    private static TTAdManager manager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean isInitSuccess() {
        return manager != null;
    }

    /**
     * Always succeeds here; the real SDK can call fail instead.
     */
    public static void init(Context context, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            manager = new TTAdManager();
            callback.success();
        });
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
