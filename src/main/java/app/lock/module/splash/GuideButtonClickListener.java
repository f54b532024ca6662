/*
 * Forwards a click to the guide view's action button through callOnClick, so both controls run the
 * same handler.
 */
package app.lock.module.splash;

import android.view.View;

final class GuideButtonClickListener implements View.OnClickListener {
    final GuideViewTwoAndThree guideView;

    GuideButtonClickListener(GuideViewTwoAndThree guideView) {
        this.guideView = guideView;
    }

    @Override
    public final void onClick(View v) {
        guideView.actionButton.callOnClick();
    }
}
