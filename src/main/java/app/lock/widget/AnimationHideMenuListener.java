/*
 * Animation callback that, once the base listener's end handling has run, hides the menu's
 * llInfoMenuRoot with GONE so it stops taking layout space.
 */
package app.lock.widget;

import android.view.View;
import android.view.animation.Animation;

import app.lock.pattern.AnimationListenerBase;

final class AnimationHideMenuListener extends AnimationListenerBase {
    final FileInfoMenu menu;

    AnimationHideMenuListener(FileInfoMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        this.menu.llInfoMenuRoot.setVisibility(View.GONE);
    }
}
