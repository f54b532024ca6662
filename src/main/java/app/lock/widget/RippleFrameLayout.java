/*
 * Wraps child views in a frame that draws a circular ripple over them from the point of each
 * touch-down. Attributes set color, alpha, duration, style and an optional fixed radius, and
 * onSizeChanged otherwise derives the maximum radius from the view size. A touch records the point
 * and starts one shared animator toward maxRadius, and dispatchDraw paints the circle after the
 * children, so it lies on top.
 */
package app.lock.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.lock.pp.R;

public class RippleFrameLayout extends FrameLayout {
    private Paint ripplePaint;
    private Paint fadePaint;
    int maxRadius;
    private int animationDuration;
    private Context context;
    private int rippleStyle;
    /**
     * Set when the rippleRadius attribute is positive, so onSizeChanged keeps that radius instead
     * of deriving one.
     */
    private boolean hasFixedRadius = false;

    public RippleFrameLayout(Context context) {
        this(context, null);
    }

    public RippleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        ripplePaint.setColor(this.context.getResources().getColor(R.color.ripple_color_black));
        ripplePaint.setAlpha(12);
        fadePaint = new Paint();
        fadePaint.setAntiAlias(true);
        fadePaint.setAlpha(0);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RippleFrameLayout);
        ripplePaint.setColor(ta.getColor(R.styleable.RippleFrameLayout_rippleColor, this.context.getResources().getColor(R.color.ripple_color_black)));
        maxRadius = ta.getDimensionPixelSize(R.styleable.RippleFrameLayout_rippleRadius, 0);
        if (maxRadius > 0) {
            hasFixedRadius = true;
        }
        animationDuration = ta.getInteger(R.styleable.RippleFrameLayout_rippleDuration, 1000);
        rippleStyle = ta.getInt(R.styleable.RippleFrameLayout_rippleStyle, 0);
        // Alpha is set after the color because setColor also replaces the alpha; the default 0.1
        // gives (int) 25.5 = 25.
        ripplePaint.setAlpha((int) (255 * ta.getFloat(R.styleable.RippleFrameLayout_rippleAlpha, 0.1f)));
        ta.recycle();
    }

    private int touchX;
    private int touchY;
    int radius;
    ValueAnimator rippleAnimator;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) ev.getX();
            touchY = (int) ev.getY();
            if (rippleAnimator == null) {
                // The animator is built once, on the first touch; each start takes the current
                // maxRadius as its end value.
                rippleAnimator = ObjectAnimator.ofInt(maxRadius);
                rippleAnimator.addUpdateListener(new RippleUpdateListener(this));
            }
            // A touch during a running ripple moves the center but does not restart the animation.
            if (!rippleAnimator.isStarted()) {
                rippleAnimator.setDuration(animationDuration);
                // The end value is reset on each start because maxRadius may have changed in
                // onSizeChanged since the animator was built.
                rippleAnimator.setIntValues(maxRadius);
                rippleAnimator.start();
            }
        }
        // The event is always passed on, so children still receive touches.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (hasFixedRadius) {
            return;
        }
        // For example, a 200 by 100 view gives (int) (100 * 1.1) = 110 pixels.
        maxRadius = ((int) (Math.min(w, h) * 1.1));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only style 0 draws a circle; once radius equals maxRadius it is drawn with the
        // zero-alpha paint, so nothing visible remains.
        if (rippleStyle == 0) {
            if (radius != maxRadius) {
                canvas.drawCircle(touchX, touchY, radius, ripplePaint);
            } else {
                canvas.drawCircle(touchX, touchY, radius, fadePaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rippleAnimator != null) {
            if (rippleAnimator.isStarted()) {
                // Cancelling stops a running ripple once the view leaves the window.
                rippleAnimator.cancel();
            }
        }
    }

    public void setRippleColor(@ColorInt int color) {
        // setColor also resets the alpha to the color's own, so call setRippleAlpha afterwards to
        // keep a custom alpha.
        ripplePaint.setColor(color);
    }

    public void setRippleAnimationDuration(int duration) {
        // Takes effect on the next start, since the duration is applied only when the animator is
        // not running.
        animationDuration = duration;
    }

    public void setRippleAlpha(int alpha) {
        ripplePaint.setAlpha(alpha);
    }
}
