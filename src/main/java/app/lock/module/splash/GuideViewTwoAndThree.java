/*
 * A LinearLayout inflated from XML that finds and wires its children in onFinishInflate, so every
 * id it looks up must exist in its layout. onPatternEntered passes a drawn pattern string to
 * PatternLockHelper.processPattern with this view as the PatternCallback. The helper then drives
 * the tip text and the reset button through onInput, onConfirm and onCancel. onReset switches from
 * the pattern page to the fingerprint page, and the action button leaves the guide.
 */
package app.lock.module.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lock.module.PatternLockHelper;
import app.lock.module.setting.BindEmailActivity;
import app.lock.pattern.PatternCallback;
import app.lock.pp.R;
import app.lock.service.LockService;
import app.lock.utils.PreferenceHelper;

import com.andrognito.patternlockview.PatternLockView;
import com.lzx.lock.module.main.NewMainActivity;

/**
 * Guide pages two and three: draw the new pattern twice, then choose fingerprint unlock and go on
 * to the app, with page four (BindEmailActivity) on top.
 */
public class GuideViewTwoAndThree extends LinearLayout implements PatternCallback {
    PatternLockView patternLockView;
    CompoundButton fingerprintToggle;
    View actionButton;
    private TextView tipText;
    private View resetButton;
    private View patternPage;
    private View fingerprintPage;

    /**
     * The two-argument constructor is the one used when the view is inflated from XML.
     */
    public GuideViewTwoAndThree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        patternPage = findViewById(R.id.ll_guide_pattern);
        fingerprintPage = findViewById(R.id.ll_guide_finger);
        tipText = findViewById(R.id.tv_guide_tip);
        patternLockView = findViewById(R.id.guide_lock_view);
        resetButton = findViewById(R.id.tv_guide_reset);
        fingerprintToggle = findViewById(R.id.cb_guide_finger);
        actionButton = findViewById(R.id.btn_guide_done);
        // Connects the pattern view to a PatternDrawListener for this view before any drawing can
        // happen.
        PatternLockHelper.getInstance().setup(getContext(), patternLockView, new PatternDrawListener(this));
        resetButton.setOnClickListener(new PatternResetClickListener(this));
        fingerprintToggle.setOnClickListener(new FingerprintToggleListener(this));
        findViewById(R.id.tv_guide_next).setOnClickListener(new GuideButtonClickListener(this));
        actionButton.setOnClickListener(v -> {
            // The cast requires the view to be hosted directly by an Activity context.
            Activity activity = (Activity) getContext();
            activity.startActivity(new Intent(activity, NewMainActivity.class));
            // Started second, so BindEmailActivity sits above NewMainActivity. finish removes the
            // guide, so Back from the main screen does not return to it.
            activity.startActivity(new Intent(activity, BindEmailActivity.class));
            activity.finish();
        });
    }

    /**
     * Static and given the view explicitly; the view is also the callback that receives the
     * result.
     */
    static void onPatternEntered(GuideViewTwoAndThree view, String pattern) {
        PatternLockHelper.getInstance().processPattern(pattern, view.patternLockView, view);
    }

    @Override
    public void onInput(String message) {
        // Shows whatever message PatternLockHelper reports while the pattern is entered.
        tipText.setText(message);
    }

    @Override
    public void onConfirm() {
        // onConfirm shows the reset button; onCancel hides it with INVISIBLE, which keeps its
        // space in the layout.
        resetButton.setVisibility(VISIBLE);
    }

    /** The pattern is saved: locking is turned on and the next page comes. */
    @Override
    public void onReset() {
        // Both flags are written before the lock service is started.
        PreferenceHelper.getInstance().setBoolean("is_lock", false);
        PreferenceHelper.getInstance().setBoolean("app_lock_state", true);
        LockService.startLockService();
        patternPage.setVisibility(GONE);
        fingerprintPage.setVisibility(VISIBLE);
    }

    @Override
    public void onCancel() {
        resetButton.setVisibility(INVISIBLE);
    }
}
