package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the request library's RxHttp class (not served here): POSTs the form to the base URL
 * plus the path with OkHttp on an I/O thread, and parses the JSON answer with Gson into the type
 * asked for.
 */
public class RxHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static String baseUrl;

    protected final Map<String, String> params = new LinkedHashMap<>();

    private final String path;

    protected RxHttp(String path) {
        this.path = path;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** A form request to the path, relative to the base URL. */
    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }

    /** Sends the request on each subscription and emits the answer parsed into the type. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach(form::add);
            // RxHttp uses a path that starts with http as the whole URL, but this stub always puts
            // the base URL in front of the path.
            Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
            try (Response answer = CLIENT.newCall(request).execute()) {
                if (!answer.isSuccessful()) {
                    // A failed status gives a plain IOException in this stub, unlike RxHttp, which
                    // throws its HttpStatusCodeException.
                    throw new IOException("HTTP " + answer.code() + " for " + path);
                }
                return new Gson().fromJson(answer.body().string(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
