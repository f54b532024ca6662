/*
 * A PopupWindow subclass that only passes the context to the platform constructor.
 */
package app.lock.base;

import android.content.Context;
import android.widget.PopupWindow;

public class MenuPopupWindow extends PopupWindow {
    public MenuPopupWindow(Context context){
        super(context);
    }
}
