/*
 * An image view that only carries a public checked flag; setting it neither redraws the view nor
 * changes its image, so callers must read checked and update the picture themselves.
 */
package app.lock.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CheckImageView extends AppCompatImageView {

    /**
     * Defaults to false and can be written directly or through setCheck; nothing in this class
     * reads it.
     */
    public boolean checked = false;

    public CheckImageView(Context context) {
        this(context, null);
    }

    public CheckImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheck(boolean check) {
        checked = check;
    }

}
