/*
 * Click handler that animates the installed-apps section: it ignores clicks while a height
 * animation runs, otherwise remeasures and starts a new 600 ms animator whose updates go to
 * MainAppView.
 */
package app.lock.widget;

import android.animation.ValueAnimator;
import android.view.View;

final class ExpandToggleListener implements View.OnClickListener {
    private final MainAppView appView;

    ExpandToggleListener(MainAppView mainAppView) {
        this.appView = mainAppView;
    }

    @Override
    public final void onClick(View v) {
        boolean isAnimRunning = false;

        MainAppView mainAppView = this.appView;
        if (mainAppView.heightAnimator != null && mainAppView.heightAnimator.isRunning()) {
            isAnimRunning = true;
        }
        if (!isAnimRunning) {
            mainAppView.titleHeight = mainAppView.installedTitle.getHeight();
            // Example: root 500 px and title 100 px give 400, so expandHeight becomes 400 and
            // expanded true; equal heights give 0, expanded false, and expandHeight keeps its last
            // value.
            int distance = mainAppView.installedAppRoot.getHeight() - mainAppView.titleHeight;
            if (distance == 0) {
                mainAppView.expanded = false;
            } else {
                mainAppView.expandHeight = distance;
                mainAppView.expanded = true;
            }
            mainAppView.heightAnimator = ValueAnimator.ofInt(mainAppView.expandHeight);
            mainAppView.heightAnimator.addUpdateListener(mainAppView);
            mainAppView.heightAnimator.setDuration(600);
            mainAppView.heightAnimator.start();
        }
    }
}
