/*
 * Wraps the ad SDK's start and manager, and the private ad_prefs SharedPreferences file that
 * AdSettings also writes through prefs. Every call goes through App.getContext, so App.onCreate
 * must have run first.
 */
package temprature.hldmnz.outdoor.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import temprature.hldmnz.outdoor.App;

/**
 * Starts the ad SDK and keeps the personalised-recommendation flag in SharedPreferences.
 */
public class AdPrefs {

    private static final String KEY_PERSONALIZED = "personalized";

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalizedOpen() {
        // True when the flag was never saved.
        return prefs().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedOpen(boolean open) {
        // apply writes to disk in the background, while reads see the new value at once.
        prefs().edit().putBoolean(KEY_PERSONALIZED, open).apply();
    }

    static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }
}
