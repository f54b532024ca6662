package app.lock.pattern;

import android.view.animation.Animation;

/**
 * An AnimationListener whose callbacks do nothing; subclasses override what they need.
 */
public class AnimationListenerBase implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
