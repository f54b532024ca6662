/*
 * Clicking save checks the typed email. A valid address is broadcast, stored as the security email
 * and the screen closes.
 */
package app.lock.module.setting;

import android.view.View;

import app.lock.pp.R;
import app.lock.utils.AccountHelper;
import app.lock.utils.InputUtils;
import app.lock.utils.PreferenceHelper;
import app.lock.utils.ToastUtils;

final class BindEmailSaveListener implements View.OnClickListener {
    private final BindEmailActivity activity;

    @Override
    public final void onClick(View v) {
        // The keyboard is hidden before validation, so it is gone even when an error toast
        // follows.
        InputUtils.hideKeyboard(activity.context, activity.emailInput);
        String emailStr = activity.emailInput.getText().toString();
        // An invalid address only shows an error toast; the screen stays open and nothing is
        // stored.
        if (!AccountHelper.isValidEmail(emailStr)) {
            ToastUtils.showLong("APPLock:" + activity.getResources().getString(R.string.email_error));
            return;
        }
        // Posts the address on the default EventBus, then persists it under lock_security_email.
        org.greenrobot.eventbus.EventBus.getDefault().post(emailStr);
        PreferenceHelper.getInstance().setString("lock_security_email", emailStr);
        activity.finish();
    }

    BindEmailSaveListener(BindEmailActivity activity) {
        this.activity = activity;
    }
}
