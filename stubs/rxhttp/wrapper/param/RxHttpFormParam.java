package rxhttp.wrapper.param;

/**
 * Stand-in for the request library's form request (not served here): a path on the API server and
 * its parameters.
 */
public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String path) {
        super(path);
    }

    /** Adds a parameter. */
    public RxHttpFormParam add(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }
}
