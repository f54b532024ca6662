/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.c;

import android.content.Context;

import com.facebook.ads.internal.protocol.AdErrorType;

public class n {
    public final Context a_4;
    public final p b_3 = new p();
    public final Object c_3 = new Object();
    public final State d = new State();
    public final o e;
    public f f;

    public n(o request) {
        e = request;
        a_4 = request.a_4;
    }

    public static final class State {
        public com.facebook.ads.internal.c.a_2.a a_4;

        /** Whether the move to this state is refused. */
        public boolean a(com.facebook.ads.internal.c.a_2.a state, String action) {
            a_4 = state;
            return false;
        }
    }

    public void a(AdErrorType type, String message) {
    }

    public void a(int code) {
    }

    public void b() {
    }

    public void c() {
    }

    public void e() {
    }
}
