/*
 * Holds ad switches read elsewhere, with skipAd checked by AdBaseActivity.showAd. It saves config
 * values into ad_prefs as one entry per store name plus appName. getKey reads back the entry whose
 * name equals this build's channel string.
 */
package temprature.hldmnz.outdoor.ad;

import android.text.TextUtils;

import temprature.hldmnz.outdoor.App;
import temprature.hldmnz.outdoor.R;

/**
 * Ad flags set from the remote config, and the per-store values that fetchAppConfig stores.
 */
public class AdSettings {

    public static boolean skipAd;

    public static int adMode;

    public static String umengAppKey = "5f0000000000000000000001";

    private static final String SPLASH_CODE_ID = "887000001";

    /**
     * The config key stored for this build's channel, or "1" while none is stored.
     */
    public static String getKey() {
        // When the channel string matches one of the store names below, this gets the value last
        // saved by that setter.
        String key = AdPrefs.prefs().getString(App.getContext().getString(R.string.channel), null);
        // isEmpty covers both a missing entry (null) and a stored empty string, so both give "1".
        return TextUtils.isEmpty(key) ? "1" : key;
    }

    /** The splash ad slot id. */
    public static String getAdCodeId() {
        return SPLASH_CODE_ID;
    }

    /** Keeps a value from the config by name: appName and one config key per store. */
    private static void store(String name, String value) {
        // apply saves in the background, and a following getKey already sees the value.
        AdPrefs.prefs().edit().putString(name, value).apply();
    }

    public static void setAppName(String appName) {
        store("appName", appName);
    }

    public static void setHuawei(String key) {
        store("huawei", key);
    }

    public static void setVivo(String key) {
        store("vivo", key);
    }

    public static void setXiaomi(String key) {
        store("xiaomi", key);
    }

    public static void setOppo(String key) {
        store("oppo", key);
    }

    public static void setThree(String key) {
        store("three", key);
    }
}
