/*
 * Animation-end hook for MainFileActivity's add button: it clears the activity's animating flag
 * and sets the button's final visibility.
 */
package com.lzx.lock.module.main;

import android.view.View;
import android.view.animation.Animation;

import app.lock.pattern.AnimationListenerBase;

/**
 * Leaves the add button shown or gone once its animation ends.
 */
final class ActionButtonAnimationListener extends AnimationListenerBase {
    private final MainFileActivity activity;
    private final boolean show;

    ActionButtonAnimationListener(MainFileActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is cleared only here, at the animation's end.
        activity.animating = false;
        activity.actionButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
