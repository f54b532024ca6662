/*
 * Two-button hint dialog whose title and content TextViews are public so callers can set their
 * text. OK calls HintDialogListener.onConfirm when a listener is set; cancel, OK and an outside
 * touch all close it.
 */
package app.lock.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.lock.pp.R;

public final class HintDialog extends BaseDialog implements View.OnClickListener {
    public HintDialogListener listener;
    /**
     * Null until initViews runs, so text can only be set after the dialog's views are created.
     */
    public TextView contentText;
    public TextView titleText;
    private TextView confirmText;
    private TextView cancelText;

    public HintDialog(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutRes() {
        return R.layout.hint_dialog;
    }

    @Override
    protected final void initViews() {
        setCanceledOnTouchOutside(true);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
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
        // Only the OK button reaches the listener; every click still falls through to dismiss.
        if (v == this.confirmText && this.listener != null) {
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

    public interface HintDialogListener {
        void onConfirm();
    }
}
