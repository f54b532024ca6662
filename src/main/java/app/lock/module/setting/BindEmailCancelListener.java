package app.lock.module.setting;

import android.view.View;

/**
 * The skip button closes the email screen at once, storing nothing.
 */
final class BindEmailCancelListener implements View.OnClickListener {
    private final BindEmailActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    BindEmailCancelListener(BindEmailActivity activity) {
        this.activity = activity;
    }
}
