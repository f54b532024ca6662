/*
 * Persists the guide screen's fingerprint switch: each click stores the switch's current checked
 * state under the unlock_finger preference key.
 */
package app.lock.module.splash;

import android.view.View;

import app.lock.utils.PreferenceHelper;

final class FingerprintToggleListener implements View.OnClickListener {
    final GuideViewTwoAndThree guideView;

    FingerprintToggleListener(GuideViewTwoAndThree guideView) {
        this.guideView = guideView;
    }

    @Override
    public final void onClick(View v) {
        PreferenceHelper.getInstance().setBoolean("unlock_finger", guideView.fingerprintToggle.isChecked());
    }
}
