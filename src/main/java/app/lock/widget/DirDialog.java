/*
 * Dialog that reads a folder name from a text field and hands the trimmed name to a listener set
 * from outside.
 */
package app.lock.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.lock.pp.R;

/**
 * Asks for a folder name; OK with a name tells the listener.
 */
public final class DirDialog extends BaseDialog implements View.OnClickListener {
    public DirDialogListener listener;
    private EditText nameInput;
    private TextView cancelText;
    private TextView confirmText;

    public DirDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dir_dialog;
    }

    @Override
    protected void initViews() {
        setCanceledOnTouchOutside(true);
        nameInput = findViewById(R.id.et_dir_name);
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
        // Trimming makes a name of only spaces count as empty.
        String name = nameInput.getText().toString().trim();
        if (v == confirmText) {
            // An empty name on OK returns early, so the dialog stays open with its text. Cancel
            // never reaches this check.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            if (listener != null) {
                listener.onFolderNamed(name);
            }
        }
        // Clearing the field means the next show of this same dialog starts empty, whether it
        // closed by OK or Cancel.
        nameInput.setText("");
        dismiss();
    }

    public interface DirDialogListener {
        void onFolderNamed(String dirName);
    }
}
