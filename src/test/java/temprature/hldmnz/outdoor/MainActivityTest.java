/*
 * Checks MainActivity's three tabs against weather replies from StubServers: each test stores its
 * replies, opens the activity, waits with Device.runUntil until text appears, then reads the views
 * of the fragment tagged for that tab. setUp gives every test a reply for the default city with
 * ads off, and tearDown destroys the activity that open made, so every test must call open. The
 * city change is driven either through the ad and the picker dialogs or by posting
 * RefreshCityEvent straight to EventBus.
 */
package temprature.hldmnz.outdoor;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServers;
import temprature.hldmnz.outdoor.ad.AdBaseActivity;
import temprature.hldmnz.outdoor.ad.AdPrefs;
import temprature.hldmnz.outdoor.ad.AdSettings;
import temprature.hldmnz.outdoor.entity.RefreshCityEvent;
import temprature.hldmnz.outdoor.view.KeduView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Key under which StubServers.weather holds the default city's reply; the temperature tab
     * shows that city as 北京.
     */
    private static final String BEIJING = "weathercn:101010100";

    private ActivityController<MainActivity> controller;

    private MainActivity main;

    /**
     * Builds a reply written with single quotes, swapped to double quotes at the end; only
     * temperature, humidity and AQI vary, so every reply has weather "0", wind 12 at 45°,
     * feels-like -2℃ and the same six pollutant readings. weather("3", "40", "56") shows as 3℃,
     * 40% and 56.
     */
    private static String weather(String temperature, String humidity, String aqi) {
        return ("{'current':{'temperature':{'value':'" + temperature + "','unit':'℃'},'weather':'0','wind':{'speed':"
                + "{'value':'12'},'direction':{'value':'45','unit':'°'}},'humidity':{'value':'" + humidity + "','unit':'%'},"
                + "'feelsLike':{'value':'-2','unit':'℃'}},'aqi':{'aqi':'" + aqi + "','pm25':'31','pm10':'62','so2':'5',"
                + "'no2':'28','co':'0.6','o3':'47'}}").replace('\'', '"');
    }

    @Before
    public void setUp() throws Exception {
        Device.start();
        // StubServers.weather is static and outlives a test, so it is cleared before the default
        // reply goes in.
        StubServers.weather.clear();
        StubServers.weather.put(BEIJING, weather("3", "40", "56"));
        // Off for every test but the city change one, which turns it back on itself.
        AdSettings.skipAd = true;
    }

    private void open() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** The text of the view with that id in the tab of that index. */
    private String text(int tab, int id) {
        // Each tab's fragment is tagged "tab" plus its index; findFragmentByTag gives null for a
        // tab not yet added and requireView throws for one with no view, so the tab must exist
        // before this is called.
        return ((TextView) main.getSupportFragmentManager().findFragmentByTag("tab" + tab).requireView()
                .findViewById(id)).getText().toString();
    }

    @Test
    public void temperatureTabShowsTheCitysWeather() throws Exception {
        open();
        // The field stays empty until the reply has come and been shown, so that is what the test
        // waits on.
        Device.runUntil(() -> !text(0, R.id.tv_temprature).isEmpty());
        assertEquals("3℃", text(0, R.id.tv_temprature));
        assertEquals("北京", text(0, R.id.tv_city));
        assertEquals("56", text(0, R.id.tv_air));
        // Wind speed 12 and direction 45 with its unit ° are joined as "12/45°".
        assertEquals("12/45°", text(0, R.id.tv_derection));
        ImageView icon = main.findViewById(R.id.iv_weahter);
        // Weather "0" in the reply picks the sunny drawable.
        assertEquals(R.drawable.weather_sunny, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void humidityTabShowsHumidityFeelsLikeAndTheScale() throws Exception {
        open();
        main.findViewById(R.id.tab_humidity).performClick();
        Device.runUntil(() -> !text(1, R.id.tv_humidity).isEmpty());
        assertEquals("北京", text(1, R.id.tv_location));
        assertEquals("40%", text(1, R.id.tv_humidity));
        assertEquals("-2℃", text(1, R.id.tv_feellike));
        KeduView scale = main.findViewById(R.id.view_flag);
        // The scale takes the humidity reading, 40, as its value.
        assertEquals(40, scale.getKedu());
        assertEquals(View.VISIBLE, scale.getVisibility());
    }

    @Test
    public void airTabShowsTheSixReadingsInOrder() throws Exception {
        open();
        main.findViewById(R.id.tab_air).performClick();
        RecyclerView list = main.findViewById(R.id.list);
        // Six children means all six readings are bound and laid out.
        Device.runUntil(() -> list.getChildCount() == 6);
        assertEquals("56", text(2, R.id.tv_air));
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            View item = list.getChildAt(i);
            items.append(((TextView) item.findViewById(R.id.tv_name)).getText()).append('=')
                    .append(((TextView) item.findViewById(R.id.tv_value)).getText()).append(' ');
        }
        // Each row reads name=value in the order the list shows them, each followed by a space.
        assertEquals("PM2.5=31 PM10=62 So2=5 No2=28 Co=0.6 O3=47 ", items.toString());
    }

    @Test
    public void changingCityShowsTheAdThenThePickerAndReloadsEveryTab() throws Exception {
        StubServers.weather.put("weathercn:101020100", weather("9", "67", "71"));
        AdSettings.skipAd = false;
        // lastShowTime 0 together with skipAd false lets the ad show when the city changes.
        AdBaseActivity.lastShowTime = 0;
        // The test needs no word from init, so both callbacks are empty.
        AdPrefs.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        open();
        Device.runUntil(() -> !text(0, R.id.tv_temprature).isEmpty());
        main.findViewById(R.id.qib_change).performClick();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The ad arrives as a second child of the content view, so the wait is for that child and
        // for the ad view inside it.
        Device.runUntil(() -> content.getChildCount() == 2 && ((ViewGroup) content.getChildAt(1)).getChildCount() > 0);
        // No picker dialog yet while the ad is up.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ((ViewGroup) content.getChildAt(1)).getChildAt(0).performClick();
        // Tapping the ad's view closed it, and the province dialog opens after.
        Device.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the picker's province list is 上海.
        shadowOf(provinces).clickOnItem(1);
        // The city dialog is a new dialog, so the wait is for the latest one to change; its item 0
        // is 上海 again.
        Device.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != provinces);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // A city change refreshes every tab, so all three must show 上海 before the readings are
        // checked.
        Device.runUntil(() -> text(0, R.id.tv_city).equals("上海") && text(1, R.id.tv_location).equals("上海")
                && text(2, R.id.tv_location).equals("上海"));
        assertEquals("9℃", text(0, R.id.tv_temprature));
        assertEquals("67%", text(1, R.id.tv_humidity));
        assertEquals("71", text(2, R.id.tv_air));
    }

    @Test
    public void failuresAndOddValuesKeepWhatShows() throws Exception {
        open();
        Device.runUntil(() -> !text(1, R.id.tv_humidity).isEmpty());
        // A humidity that is not a whole number shows, but leaves the scale where it was.
        StubServers.weather.put("weathercn:101020100", weather("9", "65.5", "71"));
        // Posting the event straight to EventBus changes the city without the ad or the picker.
        EventBus.getDefault().post(new RefreshCityEvent("上海"));
        Device.runUntil(() -> text(1, R.id.tv_humidity).equals("65.5%"));
        // 40 is still the value from the first reply.
        assertEquals(40, ((KeduView) main.findViewById(R.id.view_flag)).getKedu());
        // A city without a code sends nothing: no error, and the tabs keep their city.
        EventBus.getDefault().post(new RefreshCityEvent("火星"));
        // Nothing shows for a city with no code, so the test waits a fixed 500 ms and then checks
        // that nothing changed.
        Device.runFor(500);
        assertNull(ShadowToast.getLatestToast());
        assertEquals("上海", text(0, R.id.tv_city));
        // An HTTP error from the weather API says so.
        StubServers.weather.clear();
        EventBus.getDefault().post(new RefreshCityEvent("北京"));
        Device.runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("天气查询失败！", ShadowToast.getTextOfLatestToast());
        // The failed load leaves the tabs on the last city shown.
        assertEquals("上海", text(0, R.id.tv_city));
    }
}
