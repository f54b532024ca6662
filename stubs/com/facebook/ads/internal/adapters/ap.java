/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.adapters;

public interface ap {
    void a();

    void b();

    void c();

    void d();

    void e();

    void f();

    void g();

    void a(ao adapter);

    void b(ao adapter);
}
