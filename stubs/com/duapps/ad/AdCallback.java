/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

public interface AdCallback<T> {
    default void onStart() {
    }

    default void onError(int code, String message) {
    }

    default void onResult(int code, T result) {
    }

    default void onResponse(int code, T result) {
    }

    default void onFailure(int code, String message) {
    }
}
