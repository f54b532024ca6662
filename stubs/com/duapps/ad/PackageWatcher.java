/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.content.Context;


import android.database.ContentObserver;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class PackageWatcher {
    public static final Uri CONTENT_URI = Uri.EMPTY;
    public final Context context;
    public final ContentObserver contentObserver = new ContentObserver(null) {
    };
    public final List<InstallListener> listeners = new ArrayList<>();

    private PackageWatcher(Context context) {
        this.context = context;
    }

    public static PackageWatcher getInstance(Context context) {
        return new PackageWatcher(context);
    }
}
