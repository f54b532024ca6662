/*
 * Reuses the generic hint_dialog layout, filling its title and body with the usage access texts,
 * and reports only the OK button to the listener.
 */
package app.lock.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.lock.pp.R;

/**
 * Asks for usage access, which locking needs; OK tells the listener, which opens the setting.
 */
public final class UsageAccessDialog extends BaseDialog implements View.OnClickListener {
    public UsageAccessCallback listener;
    private TextView cancelText;
    private TextView confirmText;

    public UsageAccessDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.hint_dialog;
    }

    @Override
    protected void initViews() {
        // A touch outside dismisses the dialog like Cancel, without telling the listener.
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.usage_access_title);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.usage_access_content);
        cancelText = findViewById(R.id.tv_cancel);
        confirmText = findViewById(R.id.tv_ok);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel, or OK with no listener set, only closes. The dialog is dismissed in every case,
        // after the callback has run.
        if (v == confirmText && listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    public interface UsageAccessCallback {
        void onConfirm();
    }
}
