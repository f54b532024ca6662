/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.content.Context;


public final class InstallManager {
    public final Context context;
    public final InstallTask installTask;

    private InstallManager(Context context) {
        this.context = context;
        installTask = new InstallTask(context);
    }

    public static InstallManager getInstance(Context context) {
        return new InstallManager(context);
    }

    public void updateInstallState(String packageName, boolean installed, boolean byUser) {
    }
}
