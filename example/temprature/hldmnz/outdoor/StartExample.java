/*
 * Runs the app's launch under Robolectric from a JSON sample. The test loads the sample into
 * StubServers and starts the launcher intent. It then steps the device and prints the visible text
 * until the output settles. runAndPrint tracks the newest activity in the screen field, and root
 * prefers a showing dialog over that activity, so each printed line and each tap uses whatever is
 * on top. Taps named in the taps system property run in the given order, and each is followed by
 * another settling run.
 */
package temprature.hldmnz.outdoor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StubServers;

/**
 * Starts the app as a phone would, on Robolectric, against the stand-in servers holding
 * stubs/sample/sample.json: launches the manifest's launcher activity, lets it run, and prints the
 * texts on each screen that it reaches. -Dtaps=a,b taps the views showing those texts in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /** What stubs/sample/sample.json gives the stand-in servers. */
    private static class Sample {
        /**
         * Gson fills these by field name; values stay JsonElements so they can be passed on as
         * JSON text.
         */
        Map<String, JsonElement> configs;
        Map<String, JsonElement> weather;
        JsonElement policy;
        List<String[]> ranking;
    }

    /**
     * The latest activity seen; runAndPrint keeps the previous one when a step starts none.
     */
    private Activity screen;

    @Test
    public void start() throws Exception {
        Device.start();
        Sample sample = new Gson().fromJson(new FileReader("stubs/sample/sample.json"), Sample.class);
        // toString on a JsonElement gives its JSON text, which is the form the StubServers maps
        // hold.
        sample.configs.forEach((key, config) -> StubServers.configs.put(key, config.toString()));
        sample.weather.forEach((key, weather) -> StubServers.weather.put(key, weather.toString()));
        StubServers.policy = sample.policy.toString();
        StubServers.ranking.addAll(sample.ranking);
        Application app = RuntimeEnvironment.getApplication();
        // The servers are filled before this launch, so requests made while the app starts already
        // find their answers.
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        runAndPrint();
        // With no taps property the empty default splits into one empty entry; empty entries, as
        // in "a,,b", are skipped below.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) {
                System.out.println("== tap \"" + tap + "\"");
                // Every shown view whose text equals the tap text is tapped, so duplicates are all
                // tapped and no match taps nothing.
                find(root(), tap).forEach(StartExample::tap);
                runAndPrint();
            }
        }
    }

    /**
     * Runs the device, following the screens that the app starts, and prints what shows each time
     * it changes, until nothing has changed for three seconds.
     */
    private void runAndPrint() throws Exception {
        // Starts empty so the first screen always prints, since every shown line begins with "==".
        String last = "";
        // quiet counts steps since the printed output last changed; a change sets it back, so the
        // loop ends only after a run of unchanged steps.
        for (int quiet = 0; quiet < 60; quiet++) {
            Device.step();
            Activity next = Device.next();
            screen = next != null ? next : screen;
            List<String> texts = new ArrayList<>();
            for (View view : find(root(), null)) {
                // The cast holds because find returns only TextViews; newlines are flattened so
                // each screen prints on one line.
                texts.add(((TextView) view).getText().toString().replace('\n', ' '));
            }
            String shown = "== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", texts);
            if (!shown.equals(last)) {
                System.out.println(shown);
                last = shown;
                quiet = 0;
            }
        }
    }

    /** A showing dialog, else the current screen. */
    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so isShowing decides between its window
        // and the activity's.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
    }

    /** The shown text views under the view with that text, or with any text when it is null. */
    private static List<View> find(View view, String text) {
        List<View> found = new ArrayList<>();
        // Hidden and empty views are left out; contentEquals compares the tap text with the view's
        // CharSequence exactly.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0
                && (text == null || text.contentEquals(((TextView) view).getText()))) {
            found.add(view);
        }
        // Children are searched depth first in child order, so texts come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return found;
    }

    private static void tap(View view) {
        // A row of a list-type view is clicked through its AdapterView so the item click listener
        // runs with the row's position and id.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }
}
