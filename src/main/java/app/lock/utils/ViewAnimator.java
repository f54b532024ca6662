/*
 * Two one-shot animations on an ImageView, chosen by a flag; a null icon is ignored.
 */
package app.lock.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public final class ViewAnimator {

    /**
     * Tells the user that a finger was not accepted: the icon shakes, or else blinks.
     */
    public static void animateIcon(ImageView icon, boolean shake) {
        if (icon == null) {
            return;
        }
        Animation animation;
        if (shake) {
            // Shaking slides the icon up to 8 dp to the right, and CycleInterpolator(3) turns the
            // 300 ms run into three back-and-forth swings that end where they started.
            animation = new TranslateAnimation(0, ViewUtils.dpToPx(8), 0, 0);
            animation.setInterpolator(new CycleInterpolator(3));
        } else {
            // Blinking fades to 20% opacity and, with one REVERSE repeat, back to full, so the
            // blink lasts 600 ms in all.
            animation = new AlphaAnimation(1f, 0.2f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(1);
        }
        animation.setDuration(300);
        icon.startAnimation(animation);
    }
}
