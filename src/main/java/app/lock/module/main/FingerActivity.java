/*
 * Hosts fingerprint authentication in a one-pixel window at the top-left corner. On creation it
 * registers itself with FingerprintManager and starts Reprint authentication with FingerCallback.
 * finish clears that registration, and onDestroy cancels any authentication still running.
 */
package app.lock.module.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.github.ajalt.reprint.core.Reprint;
import com.github.ajalt.reprint.core.ReprintInternal;

import app.lock.module.FingerprintManager;

/**
 * 辅助进行指纹密码输入
 */

public class FingerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // A 1 by 1 size keeps the window from covering the screen while authentication runs.
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);

        // 设置指纹Activity
        FingerprintManager.getInstance().setActivity(this);

        // 开启指纹识别
        Reprint.authenticate(new FingerCallback(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // Cleared before finishing so that FingerprintManager no longer holds this activity.
        FingerprintManager.getInstance().setActivity(null);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReprintInternal.INSTANCE.cancelAuthentication();
    }

}
