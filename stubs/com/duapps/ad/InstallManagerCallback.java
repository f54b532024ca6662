/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

public final class InstallManagerCallback implements InstallTask.Callback {
    public InstallManagerCallback(InstallManager manager) {
    }

    @Override
    public void onResult(int code) {
    }
}
