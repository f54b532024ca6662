package app.lock.module.main;

import android.content.Intent;
import android.provider.Settings;

import app.lock.widget.UsageAccessDialog;

/**
 * When the user confirms the usage-access prompt, the system Usage Access settings screen opens
 * for the system-app fragment.
 */
final class SysAppUsageAccessCallback implements UsageAccessDialog.UsageAccessCallback {
    final NewSysAppFragment fragment;

    SysAppUsageAccessCallback(NewSysAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Started for a result under the fragment's requestCode, so the return from settings is
        // delivered back to that fragment under the same code.
        fragment.startActivityForResult(intent, fragment.requestCode);
    }
}
