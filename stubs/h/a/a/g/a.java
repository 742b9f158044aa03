package h.a.a.g;

/**
 * Stand-in for the request library's observer (not served here): d(..) with the result, then
 * onComplete(); or onError(..).
 */
public abstract class a<T> {

    public abstract void d(T t);

    public abstract void onComplete();

    public abstract void onError(Throwable e);
}
