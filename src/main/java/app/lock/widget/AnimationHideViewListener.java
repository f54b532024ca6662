/*
 * Animation callback bound to one view: when the animation ends it runs the base class's end
 * handling, then sets that view to GONE so it leaves the layout.
 */
package app.lock.widget;

import android.view.View;
import android.view.animation.Animation;

import app.lock.pattern.AnimationListenerBase;

final class AnimationHideViewListener extends AnimationListenerBase {
    final View view;
    final FileInfoMenu menu;

    AnimationHideViewListener(FileInfoMenu menu, View view) {
        this.menu = menu;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        this.view.setVisibility(View.GONE);
    }
}
