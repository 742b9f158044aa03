/*
 * Runs the full-screen launch screen: it fetches a remote config, turns the reply into static ad
 * settings, then either shows a splash ad or goes straight to MainActivity. initView picks
 * fetchAppConfig or fetchChannelConfig. Each one posts to the same endpoint with a different key,
 * writes AdSettings.skipAd, AdSettings.adMode and AdBaseActivity.adIntervalMs, and calls
 * scheduleInit on a reply or once its retries run out. scheduleInit waits 500 ms and calls
 * initAds. initAds starts analytics and the ad SDK only when ads are not skipped, then calls
 * loadSplashAd. A failed SDK init, a failed ad load or render, and closing the ad each lead to
 * goToMain, which starts MainActivity and finishes this screen.
 */
package temprature.hldmnz.outdoor.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import temprature.hldmnz.outdoor.MainActivity;
import temprature.hldmnz.outdoor.R;
import temprature.hldmnz.outdoor.ad.AdBaseActivity;
import temprature.hldmnz.outdoor.ad.AdPrefs;
import temprature.hldmnz.outdoor.ad.AdSettings;
import temprature.hldmnz.outdoor.ad.ScreenUtils;
import temprature.hldmnz.outdoor.base.BaseActivity;
import temprature.hldmnz.outdoor.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {

    /**
     * Holds the splash ad view; it is made visible and filled only when an ad renders, and emptied
     * in goToMain.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Counts attempts for whichever config request runs. It starts at 1 and onError retries while
     * it is 1 or 2, so a request is tried three times before scheduleInit runs without a reply.
     */
    private int retryCount = 1;

    /**
     * MainActivity is started first, then the container is emptied and the activity finished, so
     * the ad view is detached before this screen goes away.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Requests the config stored under AdSettings.getKey() and, on a reply, derives the ad flags
     * before handing off to scheduleInit.
     */
    private void fetchChannelConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdSettings.getKey());
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        // Only a 200 reply with a map is read in full; any other reply falls back
                        // to getCloseAd() == 1 for skipAd.
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                String status = obj.get("status");
                                // When status is "0" and the entry keyed by this build's channel
                                // string equals "1.1" (case ignored), ads are skipped outright.
                                if ("0".equals(status) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdSettings.skipAd = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    // Otherwise skipAd comes from a nested choice. A getCloseAd()
                                    // of -1 uses the channel entry's "1.1" test. For the two
                                    // channel names listed, getCloseAd() == 1 decides, and for any
                                    // other channel the "1.1" test decides. Example: an unlisted
                                    // channel with closeAd 1 and entry "1.0" gives false.
                                    AdSettings.skipAd = (model.getCloseAd() == -1) ? ("1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) : ("huawei".equals(channel) || "vivo".equals(channel)) ? (model.getCloseAd() == 1) : "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                }
                                // adMode is set in three steps and each later step wins:
                                // getVacation(), then 0 when status is "0", then 1 or 2 from the
                                // entry read next. Example: vacation 2, status "0" and entry "1"
                                // end with adMode 1.
                                AdSettings.adMode = model.getVacation();
                                if ("0".equals(status)) {
                                    AdSettings.adMode = 0;
                                }
                                String meizu = obj.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdSettings.adMode = 1;
                                } else if ("2".equals(meizu)) {
                                    AdSettings.adMode = 2;
                                }
                                String baidu = obj.get("baidu");
                                // A non-empty entry is read as minutes and stored as milliseconds,
                                // so "5" becomes 300000. Text that is not an integer is logged and
                                // leaves the previous interval in place.
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdBaseActivity.adIntervalMs = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdSettings.skipAd = (model.getCloseAd() == 1);
                            }
                        } else {
                            AdSettings.skipAd = (model.getCloseAd() == 1);
                        }
                        // Every reply path reaches this call, so the flow goes on to ad init
                        // whatever the reply held.
                        scheduleInit();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retries by calling this method again; once retryCount passes 2, the
                        // launch goes on with the settings already in place.
                        if (retryCount > 2) {
                            scheduleInit();
                        } else {
                            retryCount++;
                            fetchChannelConfig();
                        }
                    }
                });
    }

    /**
     * 初始化umengSdk
     */
    private void initUmeng() {
        // Analytics start only on the ad path, tagged with the channel string from resources.
        UMConfigure.init(this, AdSettings.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAds() {
        if (!AdSettings.skipAd) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // If the ad SDK reports it is already initialized, the splash loads at once without
            // initializing again.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdPrefs.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK init sets skipAd, so the flag reads as skipped from here
                        // on.
                        AdSettings.skipAd = true;
                        goToMain();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            goToMain();
        }
    }

    /**
     * Builds the slot from screen metrics: the full screen size is the accepted image size, and
     * the express size comes from ScreenUtils, with its height derived from the screen height.
     */
    private void loadSplashAd() {
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        float expressWidth = ScreenUtils.getExpressWidth(this);
        float expressHeight = ScreenUtils.getExpressHeight(this, height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdSettings.getAdCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(width, height)
                .build();
        // 3500 is passed as the load timeout in milliseconds; a load or render failure goes
        // straight to MainActivity.
        AdPrefs.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {

                if (ad == null) {
                    return;
                }

                // The container is made visible before the ad view is attached to it.
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        // Closing the ad for any reason moves on to MainActivity; the int argument
                        // is not read.
                        goToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                goToMain();
            }
        }, 3500);

    }

    /**
     * Requests the config stored under the fixed package-name key. It first stores the app name
     * and five per-channel values through AdSettings setters. It then applies the same skipAd,
     * adMode and interval rules as fetchChannelConfig, except that status "0" alone does not force
     * skipAd.
     */
    private void fetchAppConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "temprature.hldmnz.outdoor");
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                AdSettings.setAppName(obj.get("appName"));
                                AdSettings.setHuawei(obj.get("huawei"));
                                AdSettings.setVivo(obj.get("vivo"));
                                AdSettings.setXiaomi(obj.get("xiaomi"));
                                AdSettings.setOppo(obj.get("oppo"));
                                AdSettings.setThree(obj.get("three"));

                                String channel = getString(R.string.channel);
                                AdSettings.skipAd = (model.getCloseAd() == -1) ? ("1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) : ("huawei".equals(channel) || "vivo".equals(channel)) ? (model.getCloseAd() == 1) : "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                AdSettings.adMode = model.getVacation();
                                String status = obj.get("status");
                                if ("0".equals(status)) {
                                    AdSettings.adMode = 0;
                                }
                                String meizu = obj.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdSettings.adMode = 1;
                                } else if ("2".equals(meizu)) {
                                    AdSettings.adMode = 2;
                                }
                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdBaseActivity.adIntervalMs = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdSettings.skipAd = (model.getCloseAd() == 1);
                            }
                        } else {
                            AdSettings.skipAd = (model.getCloseAd() == 1);
                        }
                        scheduleInit();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares retryCount with fetchChannelConfig; initView starts only one of
                        // the two per launch.
                        if (retryCount > 2) {
                            scheduleInit();
                        } else {
                            retryCount++;
                            fetchAppConfig();
                        }
                    }
                });
    }

    /**
     * An empty ad code id forces skipAd here, whatever the reply said, so initAds goes straight to
     * MainActivity. The 500 ms post uses a Handler on the calling thread's looper, and both
     * callers run on the main thread through RxLife.toMain.
     */
    private void scheduleInit() {
        if (TextUtils.isEmpty(AdSettings.getAdCodeId())) {
            AdSettings.skipAd = true;
        }
        new Handler().postDelayed(() -> initAds(), 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        // When an existing task is brought to the front through this launcher, this instance
        // closes at once, so the running screens show and the launch flow does not restart.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        //重置广告时间
        AdBaseActivity.lastShowTime = 0;
        AdBaseActivity.lastClickTime = 0;
        AdBaseActivity.splashAdEnabled = true;
        // A key of "1" or an empty ad code id selects the shared app config; otherwise the
        // channel-specific config is fetched.
        if ("1".equals(AdSettings.getKey()) || TextUtils.isEmpty(AdSettings.getAdCodeId())) {
            fetchAppConfig();
        } else {
            fetchChannelConfig();
        }
    }

    /**
     * Passing 0, 0 removes the exit animation, so leaving this screen has no transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so the no-title and
        // full-screen flags are set ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
