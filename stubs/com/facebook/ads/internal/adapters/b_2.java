/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.adapters;

public interface b_2 {
    void a();

    void b();

    void c();

    void d();

    void a(String url);

    void a(r adapter);

    void a(r adapter, com.facebook.ads.b error);
}
