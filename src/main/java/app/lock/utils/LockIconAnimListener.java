package app.lock.utils;

import android.view.animation.Animation;

import app.lock.pattern.AnimationListenerBase;
import app.lock.pp.R;
import app.lock.widget.CheckImageView;

/**
 * Shows the lock or the open lock once the spin of the switch ends.
 */
public final class LockIconAnimListener extends AnimationListenerBase {
    private final CheckImageView view;

    public LockIconAnimListener(CheckImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setImageResource(view.checked ? R.mipmap.icon_lock : R.mipmap.icon_unlock);
    }
}
