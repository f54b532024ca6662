/*
 * Base for the app's dialogs. Subclasses give a layout id and look up their views. Because
 * bindListeners runs after initViews, a subclass may attach listeners to the view fields it found
 * there.
 */
package app.lock.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog with its own layout: onCreate sets the layout, applies the dim, then calls initViews
 * and bindListeners.
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    protected abstract int getLayoutRes();

    protected abstract void initViews();

    protected void bindListeners() {
    }

    /**
     * Subclasses may override this; 0.5 darkens what lies behind the dialog by half.
     */
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutRes());
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(getDimAmount());
        }
        initViews();
        bindListeners();
    }
}
