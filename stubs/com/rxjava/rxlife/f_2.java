package com.rxjava.rxlife;

import m.f.i.r;

/**
 * Stand-in for the lifecycle binding library's bound request (not served here): a request tied to
 * its owner's scope.
 */
public class f_2 {

    private final r request;

    private final h_2 scope;

    public f_2(r request, h_2 scope) {
        this.request = request;
        this.scope = scope;
    }

    /** Sends the request; the observer hears the result on the main thread. */
    public void a(h.a.a.g.a<?> observer) {
        request.send(observer, scope);
    }
}
