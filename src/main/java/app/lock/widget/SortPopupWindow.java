/*
 * Dropdown popup with sort choices, inflated once from the file_dir_sort layout using the
 * application context. The constructor makes it focusable and closable by outside touches;
 * showAsDropDown then finds the option views and binds this popup as their click handler, and
 * onClick reports a numeric sort type to OnSortSelectedListener before closing.
 */
package app.lock.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.lock.LockApplication;
import app.lock.base.MenuPopupWindow;
import app.lock.pp.R;

public final class SortPopupWindow extends MenuPopupWindow implements View.OnClickListener, View.OnTouchListener, PopupWindow.OnDismissListener {
    private final View contentView = View.inflate(LockApplication.getContext(), R.layout.file_dir_sort_layout, null);
    public OnSortSelectedListener listener;
    private TextView sizeText;
    private TextView timeText;
    private TextView nameText;
    /**
     * Set in showAsDropDown to the popup's tv_sort_type view; clicks on it report sort type 4.
     */
    public View anchorView;

    public SortPopupWindow(Context context) {
        super(context);
        setContentView(contentView);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setOnDismissListener(this);
    }

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff) {
        // Views are looked up on each show, after the popup is shown, so the click fields stay
        // null until the first showAsDropDown.
        super.showAsDropDown(anchor, xoff, yoff);
        sizeText = contentView.findViewById(R.id.tv_sort_size);
        timeText = contentView.findViewById(R.id.tv_sort_time);
        nameText = contentView.findViewById(R.id.tv_sort_name);
        anchorView = contentView.findViewById(R.id.tv_sort_type);
        nameText.setOnClickListener(this);
        sizeText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        anchorView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Without a listener, the click returns before dismiss and the popup stays open.
        if (listener == null) {
            return;
        }
        // Codes sent: name 3, size 1, time 2.
        if (v == nameText) {
            listener.onSortChanged(3);
        } else if (v == sizeText) {
            listener.onSortChanged(1);
        } else if (v == this.timeText) {
            listener.onSortChanged(2);
        } else if (v == anchorView) {
            listener.onSortChanged(4);
        }
        dismiss();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public final void onDismiss() {
    }

    public interface OnSortSelectedListener {
        void onSortChanged(int type);
    }
}
