package app.lock.module.splash;

import android.text.TextUtils;
import android.widget.TextView;

import app.lock.base.BaseActivity;
import app.lock.pp.R;
import app.lock.utils.PreferenceHelper;

/**
 * Shown from the lock screens' forgot-password links: the security email that the user bound, to
 * which help with the password would go. No mail is sent from here.
 */
public class ForgotPassword extends BaseActivity {
    private TextView emailText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initViews() {
        emailText = findViewById(R.id.tv_security_email);
    }

    @Override
    protected void initData() {
        String email = PreferenceHelper.getInstance().getString("lock_security_email");
        emailText.setText(TextUtils.isEmpty(email) ? getString(R.string.no_security_email) : email);
    }

    @Override
    protected void initListeners() {
    }
}
