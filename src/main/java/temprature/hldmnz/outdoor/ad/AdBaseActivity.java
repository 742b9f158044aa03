/*
 * Base for screens that can show a splash ad before an action. The static fields are shared by
 * every such screen in the process, so the interval between ads counts across screens. showAd
 * checks those fields and lays a full-screen container over the content. It then loads the ad into
 * the container through the ad SDK. On close or on any failure it removes the container and runs
 * the caller's next step.
 */
package temprature.hldmnz.outdoor.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import temprature.hldmnz.outdoor.base.BaseActivity;

/**
 * Ad pacing shared by the screens that show ads. LauncherActivity resets it on every launch.
 */
public abstract class AdBaseActivity extends BaseActivity {

    /**
     * Epoch millis of the last ad attempt; it starts at 0, so the first eligible call always goes
     * on to load an ad.
     */
    public static long lastShowTime;

    public static long lastClickTime;

    public static boolean splashAdEnabled;

    /** Shortest time between two ads; the config's baidu value sets it in minutes. */
    public static int adIntervalMs = 60 * 1000;

    /**
     * Shows an ad over this screen when ads are on and adIntervalMs has passed since the last one,
     * then runs next once it closes. Otherwise runs next at once.
     */
    public void showAd(Runnable next) {
        long now = System.currentTimeMillis();
        lastClickTime = now;
        // Example: after an ad at time t, a call at t + 30000 ms gives 30000 < 60000, so next runs
        // at once; a call 60000 ms or more later loads another ad.
        if (AdSettings.skipAd || !TTAdSdk.isInitSuccess() || now - lastShowTime < adIntervalMs) {
            next.run();
            return;
        }
        // Set before loading, so a failed or timed-out load still waits out the interval.
        lastShowTime = now;
        FrameLayout container = new FrameLayout(this);
        addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Every ending path runs close, so next runs once the ad finishes or fails.
        Runnable close = () -> {
            ((ViewGroup) container.getParent()).removeView(container);
            next.run();
        };
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdSettings.getAdCodeId()).build();
        // The last argument, 3500, is the load timeout in milliseconds.
        AdPrefs.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Nothing is shown on load; the ad appears only once it has rendered.
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                close.run();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                ad.showSplashView(container);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        close.run();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                close.run();
            }
        }, 3500);
    }
}
