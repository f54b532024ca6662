/*
 * Replacement for PhotoView (not served by the registries here): an ImageView that shows the
 * image it is given, fitted to the view, without zoom gestures.
 */
package photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
