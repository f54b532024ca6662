/*
 * Each frame, copies the animator's Integer value into the layout's radius and invalidates it, so
 * the animator must produce integer values.
 */
package app.lock.widget;

import android.animation.ValueAnimator;

/**
 * Grows the ripple of a RippleFrameLayout with its animator.
 */
final class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RippleFrameLayout layout;

    RippleUpdateListener(RippleFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.radius = (Integer) animation.getAnimatedValue();
        layout.invalidate();
    }
}
