/*
 * Gesture callbacks for the ripple layout: onDown resets hasPerformedLongPress at the start of
 * each touch, and onLongPress sets it from the child's performLongClick, starting a ripple when
 * rippleOnLongPress is set and canceling the press.
 */
package app.lock.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LongPressDetector extends GestureDetector.SimpleOnGestureListener {
    final MaterialRippleLayoutNowShrink view;

    LongPressDetector(MaterialRippleLayoutNowShrink materialRippleLayoutNowShrink) {
        this.view = materialRippleLayoutNowShrink;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        this.view.hasPerformedLongPress = this.view.childView.performLongClick();
        if (this.view.hasPerformedLongPress) {
            if (this.view.rippleOnLongPress) {
                this.view.startRipple();
            }
            this.view.cancelPress();
        }
    }

    @Override
    public final boolean onDown(MotionEvent ev) {
        this.view.hasPerformedLongPress = false;
        return super.onDown(ev);
    }
}
