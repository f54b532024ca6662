/*
 * Runs when a ripple animation ends: unless persistentRipple is set, it collapses the radius to 0
 * and restores defaultRippleAlpha; it runs endAction only when one exists and delayClick is set;
 * then it clears pressed on the layout and its child.
 */
package app.lock.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RippleEndListener extends AnimatorListenerAdapter {
    final Runnable endAction;
    final MaterialRippleLayoutNowShrink view;

    RippleEndListener(MaterialRippleLayoutNowShrink materialRippleLayoutNowShrink, Runnable runnable) {
        this.view = materialRippleLayoutNowShrink;
        this.endAction = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.view.persistentRipple) {
            this.view.setRadius(0.0f);
            this.view.setRippleAlpha(this.view.defaultRippleAlpha);
        }
        if (this.endAction != null && this.view.delayClick) {
            this.endAction.run();
        }
        this.view.setPressed(false);
        this.view.childView.setPressed(false);
    }
}
