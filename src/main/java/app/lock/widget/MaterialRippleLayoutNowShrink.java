/*
 * A FrameLayout that takes every touch meant for its enabled child and draws a growing circle over
 * it. Touch down records the point and presses both views. Release starts an AnimatorSet that
 * drives the radius and the paint alpha through two Property objects. A GestureDetector with its
 * own listener sees every event, and a cancel defers the press reset to a posted task.
 */
package app.lock.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.lock.pp.R;

/**
 * Wraps one child view: a touch draws a ripple that grows from the touch point and fades, without
 * shrinking the child, and a tap clicks the child (after the ripple when delayClick is set).
 */
public class MaterialRippleLayoutNowShrink extends FrameLayout {
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final Runnable pressResetTask = new PressResetTask(this);
    private final RippleRadiusProperty radiusProperty = new RippleRadiusProperty(this, Float.class, "radius");
    private final RippleAlphaProperty alphaProperty = new RippleAlphaProperty(this, Integer.class, "rippleAlpha");
    View childView;
    boolean persistentRipple;
    boolean delayClick = true;
    boolean hasPerformedLongPress;
    boolean rippleOnLongPress;
    int defaultRippleAlpha;
    private float radius;
    private float touchX;
    private float touchY;
    private AnimatorSet rippleAnimator;

    public MaterialRippleLayoutNowShrink(Context context) {
        this(context, null);
    }

    public MaterialRippleLayoutNowShrink(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup that will not draw can have draw(Canvas) skipped entirely, so the circle
        // would never be painted without this.
        setWillNotDraw(false);
        ripplePaint.setColor(context.getResources().getColor(R.color.ripple_color_black));
        // The colour's own alpha is kept as the starting alpha, because each ripple animates the
        // paint's alpha down to 0.
        defaultRippleAlpha = ripplePaint.getAlpha();
        gestureDetector = new GestureDetector(context, new LongPressDetector(this));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Each added child replaces childView, so with several children only the last one added is
        // pressed and clicked.
        childView = child;
        super.addView(child, index, params);
    }

    public int getRippleAlpha() {
        return ripplePaint.getAlpha();
    }

    public void setRippleAlpha(int alpha) {
        ripplePaint.setAlpha(alpha);
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting while the child is enabled routes every event to onTouchEvent here. The
        // child gets its pressed state and clicks only through this layout.
        return isEnabled() && childView != null && childView.isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || childView == null || !childView.isEnabled()) {
            return super.onTouchEvent(event);
        }
        // The detector is fed every event, including the UP handled below, so a long press can be
        // noticed before the release.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                setPressed(true);
                childView.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                // After a long press, the release starts no ripple.
                if (!hasPerformedLongPress) {
                    if (!delayClick) {
                        childView.performClick();
                    }
                    // The child's performClick is passed to RippleEndListener as the ripple's end
                    // action.
                    startRipple(childView::performClick);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelPress();
                break;
            default:
                break;
        }
        return true;
    }

    void startRipple() {
        startRipple(null);
    }

    private void startRipple(Runnable endAction) {
        // A running ripple is cancelled first, so quick taps restart from radius 0 instead of
        // running two animators at once.
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        setRippleAlpha(defaultRippleAlpha);
        // The end radius is the distance to the farthest corner, so the circle covers the whole
        // view: a touch at (30, 40) in a 100×100 view gives hypot(70, 60) ≈ 92.2.
        float endRadius = (float) Math.hypot(Math.max(touchX, getWidth() - touchX), Math.max(touchY, getHeight() - touchY));
        rippleAnimator = new AnimatorSet();
        rippleAnimator.playTogether(ObjectAnimator.ofFloat(this, radiusProperty, 0f, endRadius),
                ObjectAnimator.ofInt(this, alphaProperty, defaultRippleAlpha, 0));
        rippleAnimator.setDuration(350);
        rippleAnimator.addListener(new RippleEndListener(this, endAction));
        rippleAnimator.start();
    }

    void cancelPress() {
        // The reset runs as a posted task, after the current event has finished dispatching.
        post(pressResetTask);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // A radius of 0 skips the circle. The circle is drawn after super.draw, so it sits over
        // the child.
        if (radius > 0) {
            canvas.drawCircle(touchX, touchY, radius, ripplePaint);
        }
    }
}
