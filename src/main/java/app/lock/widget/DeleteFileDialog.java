/*
 * Confirmation dialog for deleting a file: both buttons close it, and only the OK button first
 * notifies the caller's OnDeleteConfirmListener, if one was assigned.
 */
package app.lock.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.lock.pp.R;

public final class DeleteFileDialog extends BaseDialog implements View.OnClickListener {
    public OnDeleteConfirmListener listener;
    private TextView cancelText;
    private TextView confirmText;

    public DeleteFileDialog(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutRes() {
        return R.layout.delete_file_dialog;
    }

    @Override
    protected final void initViews() {
        // Touching outside the dialog closes it without calling the listener.
        setCanceledOnTouchOutside(true);
        cancelText = findViewById(R.id.tv_cancel);
        confirmText = findViewById(R.id.tv_ok);
    }

    @Override
    protected final void bindListeners() {
        super.bindListeners();
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // A cancel click, or a confirm with no listener set, skips the callback; dismiss runs in
        // every case, so the dialog never stays open after a button press.
        if (v != this.cancelText && v == this.confirmText && this.listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    protected final float getDimAmount() {
        return 0;
    }

    public interface OnDeleteConfirmListener {
        void onConfirm();
    }
}
