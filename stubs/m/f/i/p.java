package m.f.i;

/**
 * Stand-in for the request library's form request (not served here): a path on the API server and
 * its parameters.
 */
public class p extends r {

    private p(String path) {
        super(path);
    }

    /** A form request to the path, relative to the base URL. */
    public static p n(String path) {
        return new p(path);
    }

    /** Adds a parameter. */
    public p d(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }
}
