/*
 * Checks how LauncherActivity reads its config from StubServers.configs and so decides whether the
 * splash ad shows and which ad mode and interval hold, before it always hands over to
 * MainActivity. The outcomes are read from the static fields AdSettings.skipAd, AdSettings.adMode
 * and AdBaseActivity.adIntervalMs, so each launch in a test overwrites what the one before it set.
 * StubServers.configs and requests are static too and are cleared before each test.
 */
package temprature.hldmnz.outdoor.activty;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServers;
import temprature.hldmnz.outdoor.Device;
import temprature.hldmnz.outdoor.MainActivity;
import temprature.hldmnz.outdoor.R;
import temprature.hldmnz.outdoor.ad.AdBaseActivity;
import temprature.hldmnz.outdoor.ad.AdSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Config key that the launcher asks for when no channel key is stored: the app's package name.
     */
    private static final String PACKAGE_KEY = "temprature.hldmnz.outdoor";

    @Before
    public void setUp() throws Exception {
        Device.start();
        StubServers.configs.clear();
        StubServers.requests.clear();
    }

    /** Launches the app and runs until it asks for MainActivity; returns the splash container. */
    private ViewGroup launch() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it and
        // check it.
        Device.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return launcher.findViewById(R.id.splash_container);
    }

    /** Launches with the config under the package key and under the channel key, if one is stored. */
    private ViewGroup launchWith(String config) throws Exception {
        StubServers.configs.put(PACKAGE_KEY, config);
        // The same config under the channel key means the launch gets it whichever key is asked
        // for, even after an earlier launch stored a channel key.
        StubServers.configs.put(AdSettings.getKey(), config);
        return launch();
    }

    @Test
    public void adsOnShowsTheSplashAdThenMainActivity() throws Exception {
        // Only the package key answers here, with closeAd 0 and vivo "1.0".
        StubServers.configs.put(PACKAGE_KEY, "{\"code\":200,\"closeAd\":0,\"obj\":{\"vivo\":\"1.0\"}}");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewGroup container = launcher.findViewById(R.id.splash_container);
        // The splash ad shows by adding its view to this container.
        Device.runUntil(() -> container.getChildCount() > 0);
        assertTrue(container.isShown());
        assertFalse(AdSettings.skipAd);
        // The launcher finishes once the ad closes; the ad's 3 s countdown is about sixty steps of
        // 50 ms, well inside runUntil's limit.
        Device.runUntil(() -> launcher.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void channelRulesDecideTheAds() throws Exception {
        // closeAd -1 leaves it to this channel's value: "1.1" turns ads off, and no ad shows.
        assertEquals(View.GONE, launchWith("{\"code\":200,\"closeAd\":-1,\"obj\":{\"vivo\":\"1.1\"}}").getVisibility());
        assertTrue(AdSettings.skipAd);
        // For vivo, closeAd decides otherwise, whatever the channel's value.
        launchWith("{\"code\":200,\"closeAd\":0,\"obj\":{\"vivo\":\"1.1\"}}");
        assertFalse(AdSettings.skipAd);
        launchWith("{\"code\":200,\"closeAd\":1,\"obj\":{}}");
        assertTrue(AdSettings.skipAd);
        // A failed answer leaves it to closeAd alone.
        launchWith("{\"code\":500,\"closeAd\":0}");
        assertFalse(AdSettings.skipAd);
    }

    @Test
    public void statusMeizuAndBaiduSetTheAdModeAndInterval() throws Exception {
        // status "0" gives ad mode 0, and baidu "3" sets the interval to 180000 ms, three minutes.
        launchWith("{\"code\":200,\"closeAd\":1,\"vacation\":2,\"obj\":{\"status\":\"0\",\"baidu\":\"3\"}}");
        assertEquals(0, AdSettings.adMode);
        assertEquals(180000, AdBaseActivity.adIntervalMs);
        // meizu "1" gives mode 1, and a baidu value that is not a number still leaves 180000.
        launchWith("{\"code\":200,\"closeAd\":1,\"vacation\":2,\"obj\":{\"status\":\"0\",\"meizu\":\"1\",\"baidu\":\"x\"}}");
        assertEquals(1, AdSettings.adMode);
        assertEquals(180000, AdBaseActivity.adIntervalMs);
        launchWith("{\"code\":200,\"closeAd\":1,\"vacation\":2,\"obj\":{}}");
        // With none of these keys in obj, the mode is 2.
        assertEquals(2, AdSettings.adMode);
    }

    @Test
    public void aFailingServerIsAskedThreeTimesThenMainActivityStarts() throws Exception {
        launch();
        // With no config stored every request fails; three are made before MainActivity starts,
        // the last one under the package key.
        assertEquals(3, StubServers.requests.size());
        assertTrue(StubServers.requests.get(2).contains("key=" + PACKAGE_KEY));
    }

    @Test
    public void aStoredChannelKeySendsTheNextLaunchToIt() throws Exception {
        // vivo's value here is a key, not a rule, and the launcher keeps it for the next launch.
        launchWith("{\"code\":200,\"closeAd\":1,\"obj\":{\"vivo\":\"vivo-key\"}}");
        StubServers.configs.put("vivo-key", "{\"code\":200,\"closeAd\":1,\"obj\":{\"status\":\"0\",\"vivo\":\"1.1\"}}");
        // Clearing the log leaves only the second launch's requests.
        StubServers.requests.clear();
        launch();
        // The log shows the path then the parameters: a single request, under the stored key
        // alone.
        assertEquals("[/api/queryConfigByKey {key=vivo-key}]", StubServers.requests.toString());
        // The channel config's status "0" with this channel's "1.1" skips ads whatever closeAd says.
        assertTrue(AdSettings.skipAd);
    }
}
