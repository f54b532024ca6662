/*
 * Screen for drawing a new unlock pattern. initViews attaches a PatternCreateListener to the
 * PatternLockView through the shared PatternLockHelper. processPattern is given this activity as
 * its PatternCallback, so the helper reports back through onInput, onConfirm, onReset and
 * onCancel. onInput shows the helper's prompt text, onReset ends the screen with RESULT_OK, and
 * onDestroy removes the listener from the helper.
 */
package app.lock.module.lock;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lock.base.BaseActivity;
import app.lock.pattern.PatternCallback;
import app.lock.pattern.PatternDotListener;
import app.lock.module.PatternLockHelper;
import app.lock.pp.R;
import app.lock.utils.DisplayUtils;

import com.andrognito.patternlockview.PatternLockView;

public class NewGestureCreateActivity extends BaseActivity implements PatternCallback {
    private TextView tipView;
    PatternLockView patternView;
    private RelativeLayout topLayout;
    private ImageView backButton;
    private PatternDotListener patternCallback;
    @Override
    protected final void initViews() {
        this.tipView = (TextView) findViewById(R.id.lock_tip);
        this.patternView = (PatternLockView) findViewById(R.id.unlock_lock_view);
        this.topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        this.topLayout.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        this.backButton = (ImageView) findViewById(R.id.btn_back);
        // Created in initViews so that it exists before any drawing; onDestroy needs this same
        // instance to remove it.
        this.patternCallback = new PatternCreateListener(this);
        PatternLockHelper.getInstance().setup(this, this.patternView, this.patternCallback);
    }
    @Override
    protected final void initData() {
    }
    @Override
    public final void onInput(String message) {
        this.tipView.setText(message);
    }
    @Override
    public final void onConfirm(){}
    @Override
    public final void onReset() {
        // The caller receives RESULT_OK only on this path. The back button finishes without
        // setting a result, and onCancel does not finish at all.
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public final void onCancel(){}
    @Override
    protected final void initListeners(){ this.backButton.setOnClickListener(v -> finish()); }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the setup call in initViews, and uses the same view and listener.
        PatternLockHelper.getInstance().removeListener(this.patternView, this.patternCallback);
    }
    // Passes a drawn pattern on to the shared pattern helper.
    static void onPatternDrawn(NewGestureCreateActivity activity, String pattern) {
        // The activity is passed as the PatternCallback, so the helper's result comes back to
        // onInput, onConfirm, onReset or onCancel.
        PatternLockHelper.getInstance().processPattern(pattern, activity.patternView, activity);
    }
    @Override
    public final int getLayoutId() {
        return R.layout.activity_new_gesture_lock;
    }
}
