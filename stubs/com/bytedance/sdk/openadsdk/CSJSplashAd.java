package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's splash ad: a plain placeholder view that reports show, then close after
 * a three-second countdown or a tap.
 */
public class CSJSplashAd {

    private final TextView view;

    private SplashAdListener listener;

    private int secondsLeft = 3;

    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context) {
        view = new TextView(context);
        view.setBackgroundColor(Color.rgb(255, 183, 77));
        view.setTextColor(Color.BLACK);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a local text view here, where the real SDK shows an ad it downloaded.
     */
    public void showSplashView(ViewGroup container) {
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
            close(2);
        });
        // Posted, so that a listener set right after this call hears it.
        view.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
            tick();
        });
    }

    private void tick() {
        if (closed) {
            return;
        }
        if (secondsLeft == 0) {
            close(3);
            return;
        }
        view.setText("广告 " + secondsLeft + "s\n点击跳过");
        secondsLeft--;
        view.postDelayed(this::tick, 1000);
    }

    private void close(int closeType) {
        if (!closed) {
            closed = true;
            if (listener != null) {
                listener.onSplashAdClose(this, closeType);
            }
        }
    }
}
