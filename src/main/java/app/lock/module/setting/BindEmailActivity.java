/*
 * Screen for entering a recovery email address. Save starts disabled. EmailTextWatcher turns it on
 * only while the field holds text. BindEmailSaveListener checks the address before storing it, and
 * skip closes the screen.
 */
package app.lock.module.setting;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import app.lock.base.BaseActivity;
import app.lock.pp.R;

public class BindEmailActivity extends BaseActivity {
    /**
     * Set to the activity in initViews; the save listener passes it when hiding the keyboard.
     */
    Context context;
    EditText emailInput;
    private TextView skipView;
    private TextView saveView;

    @Override
    protected final void initViews() {
        context = this;
        emailInput = (EditText) findViewById(R.id.edit_email);
        skipView = (TextView) findViewById(R.id.tv_skip);
        saveView = (TextView) findViewById(R.id.tv_save_email);
    }

    @Override
    protected final void initData() {
        // Save stays disabled until the watcher sees non-empty text.
        setSaveEnabled(false);
    }

    @Override
    protected final void initListeners() {
        skipView.setOnClickListener(new BindEmailCancelListener(this));
        saveView.setOnClickListener(new BindEmailSaveListener(this));
        emailInput.addTextChangedListener(new EmailTextWatcher(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.guide_view_four;
    }

    /**
     * The text watcher calls this on each edit with whether the field is non-empty.
     */
    void setSaveEnabled(boolean enabled) {
        saveView.setEnabled(enabled);
    }
}
