/*
 * Keeps the application context in a static field for code without a context of its own, such as
 * AdPrefs, and points the request library at the API base URL from resources when the process
 * starts.
 */
package temprature.hldmnz.outdoor;

import android.app.Application;
import android.content.Context;

import rxhttp.wrapper.param.RxHttp;

/**
 * Keeps the application context for AdPrefs and gives the request library the API server's base
 * URL from the api_base_url setting.
 */
public class App extends Application {

    private static Context context;

    public static Context getContext() {
        // Null until onCreate has run.
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Relative request paths such as api/addFeedback resolve against this URL.
        RxHttp.setBaseUrl(getString(R.string.api_base_url));
    }
}
