/*
 * Click handler that opens the ForgotPassword screen, using the unlock activity it was built with
 * as the context for the new intent.
 */
package app.lock.module.lock;

import android.content.Intent;
import android.view.View;

import app.lock.module.splash.ForgotPassword;

final class ForgotPasswordClickListener implements View.OnClickListener {

    final NewGestureSelfUnlockActivity activity;

    ForgotPasswordClickListener(final NewGestureSelfUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.startActivity(new Intent(activity, ForgotPassword.class));
    }
}
