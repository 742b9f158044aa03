package m.f.i;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the request library's request (not served here): POSTs the form to the base URL plus
 * the path with OkHttp, parses the JSON answer with Gson into the type asked for, and hands the
 * result or the error to the observer on the main thread.
 */
public class r {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static String baseUrl;

    protected final Map<String, String> params = new LinkedHashMap<>();

    private final String path;

    private Class<?> type;

    protected r(String path) {
        this.path = path;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** Sets the type that the answer is parsed into. */
    public <T> r b(Class<T> type) {
        this.type = type;
        return this;
    }

    /** Binds delivery to the scope's owner. */
    public f_2 g(h_2 scope) {
        return new f_2(this, scope);
    }

    /**
     * Sends the request off the main thread. The observer hears d(..) then onComplete(), or
     * onError(..), unless the scope's owner was destroyed first.
     */
    @SuppressWarnings("unchecked")
    public void send(h.a.a.g.a observer, h_2 scope) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    if (scope.isActive()) {
                        observer.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result;
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code() + " for " + path);
                    }
                    result = new Gson().fromJson(answer.body().string(), type);
                } catch (Exception e) {
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                }
                main.post(() -> {
                    if (scope.isActive()) {
                        observer.d(result);
                        observer.onComplete();
                    }
                });
            }
        });
    }
}
