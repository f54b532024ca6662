/*
 * Runs one fade of the logo, and the listener added to it acts when the fade ends. initData uses
 * logo, so it relies on initViews having run first.
 */
package app.lock.module.splash;

import android.animation.ObjectAnimator;
import android.view.View;

import app.lock.base.BaseActivity;
import app.lock.pp.R;

/**
 * The launcher: fades the logo in, then SplashAnimationEndListener opens the guide or the unlock
 * screen.
 */
public class SplashActivity extends BaseActivity {
    private View logo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        logo = findViewById(R.id.iv_splash_logo);
    }

    @Override
    protected void initData() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(logo, "alpha", 0f, 1f);
        // Fades from fully transparent to opaque over 800 ms; SplashAnimationEndListener is
        // attached before start so it receives the end.
        animator.setDuration(800);
        animator.addListener(new SplashAnimationEndListener(this));
        animator.start();
    }

    @Override
    protected void initListeners() {
    }
}
