/*
 * Click handler that closes the about screen it was built with by calling finish on that activity.
 */
package app.lock.module.about;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final AboutMeActivity activity;
    BackClickListener(AboutMeActivity aboutMeActivity) {
        this.activity = aboutMeActivity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
