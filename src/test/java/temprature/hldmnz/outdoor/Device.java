/*
 * Lets Robolectric tests run the app as a phone would: start brings up StubServers at the API base
 * URL from the app's resources, runUntil waits by stepping the main looper, with runFor and step
 * built on it, and next brings up the activity the app last asked to start.
 */
package temprature.hldmnz.outdoor;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServers;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a phone does for the app, done here for Robolectric: the stand-in servers on this machine,
 * a running main looper, and starting the activities that the app asks for.
 */
public final class Device {

    /** Call before anything loads Retrofit, which then calls back on the main looper as on a phone. */
    public static void start() throws Exception {
        // Retrofit chooses its platform from this property, and as Dalvik it hands callbacks to
        // the main looper, where they run only when step idles it.
        System.setProperty("java.vm.name", "Dalvik");
        StubServers.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
    }

    /** Lets the main looper run, its clock going on, until the condition holds; fails after 20 s. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // The limit is wall-clock time, while each step moves the looper's clock five times as far
        // as it sleeps.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            step();
        }
    }

    /** Lets the main looper run for that many milliseconds, as the runUntil loop counts them. */
    public static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Because runUntil gives up after 20 s of real time, any millis above 20000 ends in its
        // timeout; runFor(500) takes at most about fifty steps, about 2.5 s of looper time.
        runUntil(() -> System.currentTimeMillis() > end);
    }

    /** Lets the main looper run for 50 ms of its clock. */
    public static void step() throws InterruptedException {
        // The real sleep gives work on other threads time to post its results before the looper
        // runs what is due.
        Thread.sleep(10);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Starts the next activity that the app asked for; null when it asked for none. */
    public static Activity next() throws ClassNotFoundException {
        // getNextStartedActivity takes the intent off the queue, so each request is started only
        // once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
