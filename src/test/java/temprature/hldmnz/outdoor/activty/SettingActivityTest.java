/*
 * Checks SettingActivity's rows: the personalised-recommendation toggle and its stored value, and
 * the privacy, agreement, feedback and about screens that the other rows ask for, started through
 * Device.next. Requests reaching StubServers are logged in StubServers.requests, cleared before
 * each test, and each test starts from a fresh SettingActivity.
 */
package temprature.hldmnz.outdoor.activty;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.StubServers;
import temprature.hldmnz.outdoor.Device;
import temprature.hldmnz.outdoor.R;
import temprature.hldmnz.outdoor.ad.AdPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        Device.start();
        StubServers.requests.clear();
        // setup drives the activity to resumed, so its views are ready to click.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Taps the settings row with that id and starts the screen that it asks for. */
    private Activity open(int id) throws Exception {
        settings.findViewById(id).performClick();
        return Device.next();
    }

    private static int icon(Activity activity) {
        // The resource the toggle's drawable was made from tells which state it shows.
        return shadowOf(((ImageView) activity.findViewById(R.id.qib_user_notice)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void personalisedRecommendationTogglesAndIsKept() throws Exception {
        // Personalised recommendation starts switched on.
        assertEquals(R.mipmap.icon_set_notice_open, icon(settings));
        settings.findViewById(R.id.qib_user_notice).performClick();
        assertEquals(R.mipmap.icon_set_notice_close, icon(settings));
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(AdPrefs.isPersonalizedOpen());
        // A new SettingActivity reads the saved choice, so the off icon stays after reopening.
        assertEquals(R.mipmap.icon_set_notice_close, icon(Robolectric.buildActivity(SettingActivity.class).setup().get()));
    }

    @Test
    public void privacyPolicyShowsTheServersTextElseTheBundledPage() throws Exception {
        // The server gives the policy HTML escaped; the page shows it unescaped.
        StubServers.policy = "{\"code\":200,\"obj\":{\"privContent\":\"&lt;p&gt;只用于天气&lt;/p&gt;\"}}";
        ShadowWebView page = shadowOf((WebView) open(R.id.layoutPrivacy).findViewById(R.id.webView));
        Device.runUntil(() -> page.getLastLoadDataWithBaseURL() != null);
        // "&lt;p&gt;" has become "<p>" before loadDataWithBaseURL.
        assertEquals("<p>只用于天气</p>", page.getLastLoadDataWithBaseURL().data);
        // An answer without privContent makes the screen fall back to the page bundled in assets.
        StubServers.policy = "{\"code\":200,\"obj\":{}}";
        // The same settings screen is tapped again, starting a second privacy screen.
        ShadowWebView bundled = shadowOf((WebView) open(R.id.layoutPrivacy).findViewById(R.id.webView));
        Device.runUntil(() -> bundled.getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/privacy_policy.html", bundled.getLastLoadedUrl());
    }

    @Test
    public void userAgreementShowsTheBundledPage() throws Exception {
        ShadowWebView page = shadowOf((WebView) open(R.id.policy).findViewById(R.id.webView));
        // No wait is needed: the bundled page is loaded as the screen is created.
        assertEquals("file:///android_asset/user_agreement.html", page.getLastLoadedUrl());
    }

    @Test
    public void feedbackIsSentUnlessEmpty() throws Exception {
        Activity feedback = open(R.id.feedback);
        feedback.findViewById(R.id.btn_send).performClick();
        // No request is expected, so the test waits a fixed 300 ms to give one time to reach the
        // server before checking that the log is empty.
        Device.runFor(300);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServers.requests.isEmpty());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加天气预报");
        feedback.findViewById(R.id.btn_send).performClick();
        // The screen closes once the feedback is sent.
        Device.runUntil(feedback::isFinishing);
        // The log entry gives the path, then the parameters sent.
        assertEquals("[/api/addFeedback {content=希望增加天气预报}]", StubServers.requests.toString());
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        Activity about = open(R.id.layoutAbout);
        assertEquals("户外温度计", ((TextView) about.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
