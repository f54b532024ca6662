/*
 * Draws a fixed translucent circle of 20 dp radius, centered on the view, on top of the image each
 * time it draws.
 */
package app.lock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import app.lock.utils.ViewUtils;

public class RippleImageView extends AppCompatImageView{

    private Paint paint = new Paint();

    public RippleImageView(Context context) {
        this(context,null);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setColor(0xffff0000);
        // Alpha comes after setColor, which would otherwise replace it with the color's own.
        paint.setAlpha(100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division puts the center on the lower whole pixel for odd sizes.
        canvas.drawCircle(getWidth()/2,getHeight()/2, ViewUtils.dpToPx(20f),paint);
    }
}
