/*
 * Fingerprint callback for the self-unlock screen: a successful match calls the activity's
 * onUnlockSuccess, while a failure only animates the activity's fingerprint icon with false.
 */
package app.lock.module.lock;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;

import app.lock.utils.ViewAnimator;

final class SelfUnlockFingerprintListener implements AuthenticationListener {

    final NewGestureSelfUnlockActivity activity;

    SelfUnlockFingerprintListener(NewGestureSelfUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final int moduleTag) {
        activity.onUnlockSuccess();
    }

    @Override
    public final void onFailure(final AuthenticationFailureReason failureReason,
                                final boolean fatal,
                                final CharSequence errorMessage,
                                final int moduleTag,
                                final int errorCode) {
        // The reason, fatal flag, message and codes are all ignored, so every kind of failure gets
        // the same icon animation and nothing else.
        ViewAnimator.animateIcon(activity.fingerprintIcon, false);
    }
}
