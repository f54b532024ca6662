/*
 * Drawable that paints one filled, anti-aliased circle in the given color at a fixed center and
 * radius, in the canvas coordinates passed to draw rather than relative to its bounds.
 */
package app.lock.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class CircleDrawable extends Drawable {
    private final Paint paint;
    private int color;
    private float radius;
    private int centerX;
    private int centerY;

    public CircleDrawable(int color, int centerX, int centerY, float radius) {
        this.color = color;
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
        // The paint is configured once here and no method below changes it, so the circle's color
        // stays fixed for the life of the drawable.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }

    @Override
    public final int getOpacity() {
        // The framework assumes nothing about the drawable's translucency.
        return PixelFormat.UNKNOWN;
    }
}
