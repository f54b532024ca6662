/*
 * Click handler for the overlay hint on GestureUnlockActivity. It opens the system draw-over-apps
 * permission screen with request code 10, and the activity's onActivityResult uses that code to
 * check the permission again.
 */
package app.lock.module.lock;

import android.content.Intent;
import android.view.View;

final class OverlayPermissionClickListener implements View.OnClickListener {
    final GestureUnlockActivity activity;
    OverlayPermissionClickListener(GestureUnlockActivity gestureUnlockActivity) {
        this.activity = gestureUnlockActivity;
    }
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        this.activity.startActivityForResult(intent, 10);
    }
}
