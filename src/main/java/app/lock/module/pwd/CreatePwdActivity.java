/*
 * Screen where the user draws a new unlock pattern and then draws it again to confirm. Touches
 * reach CreatePwdPatternListener through a PatternViewListener. That listener reads stage and
 * chosenPattern, then asks LockStagePresenter to render the next stage. The presenter calls back
 * into the show* methods, which update the stored stage and chosen cells, the tip text and the
 * pattern view. Once the pattern is confirmed, it is saved, locking is switched on, LockService is
 * started and the main screen opens.
 */
package app.lock.module.pwd;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lock.base.BaseActivity;
import app.lock.bean.LockStage;
import app.lock.contract.LockContract;
import app.lock.pp.R;
import app.lock.presenter.LockStagePresenter;
import app.lock.service.LockService;
import app.lock.utils.DisplayUtils;
import app.lock.utils.GestureKeyStore;
import app.lock.utils.PreferenceHelper;
import app.lock.widget.LockPatternView;
import app.lock.widget.PatternViewListener;

import com.lzx.lock.module.main.NewMainActivity;

import java.util.List;

public class CreatePwdActivity extends BaseActivity implements View.OnClickListener,
        LockContract.LockView {
    private TextView tipText;
    private TextView resetButton;
    private RelativeLayout topLayout;
    /**
     * A single instance is kept so removeCallbacks can cancel a pending clear before a new one is
     * posted.
     */
    private Runnable clearPatternTask = new ClearPatternRunnable(this);
    LockStagePresenter presenter;
    private GestureKeyStore keyStore;
    LockPatternView patternView;
    private PatternViewListener patternController;
    /**
     * Drawing starts in Introduction; CreatePwdPatternListener branches on this value, and
     * showStage keeps it current.
     */
    LockStage stage = LockStage.Introduction;
    /**
     * Stays null until a first pattern of at least 4 cells is accepted; the confirm stages compare
     * new drawings against it.
     */
    protected List<LockPatternView.Cell> chosenPattern = null;

    @Override
    protected final void initViews() {
        patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        tipText = (TextView) findViewById(R.id.lock_tip);
        resetButton = (TextView) findViewById(R.id.btn_reset);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        topLayout.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected final void initData() {
        // Uses patternView, so it relies on initViews having already looked the view up.
        this.presenter = new LockStagePresenter(this, this);
        this.keyStore = new GestureKeyStore(this);
        this.patternController = new PatternViewListener(this.patternView);
        // The detection listener is set on the controller before the controller is attached to the
        // view, so the first completed pattern already reaches CreatePwdPatternListener.
        this.patternController.listener = new CreatePwdPatternListener(this);
        this.patternView.setOnPatternListener(this.patternController);
        this.patternView.setTactileFeedbackEnabled(true);
    }

    @Override
    protected final void initListeners() {
        resetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reset returns to Introduction and restores the intro tip, so the next drawing is treated
        // as a new first choice.
        if (v.getId() == R.id.btn_reset) {
            presenter.renderStage(LockStage.Introduction);
            tipText.setText(getString(R.string.lock_recording_intro_header));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_create_pwd;
    }

    @Override
    public final void showStage(LockStage stage) {
        this.stage = stage;
    }

    @Override
    public final void showPatternCells(List<LockPatternView.Cell> pattern) {
        this.chosenPattern = pattern;
    }

    @Override
    public final void showMessage(String message) {
        tipText.setText(message);
    }

    @Override
    public final void showHeaderMessage(int msgId) {
        tipText.setText(msgId);
    }

    @Override
    public final void showPatternState(boolean touchEnabled, LockPatternView.DisplayMode displayMode) {
        if (touchEnabled) {
            patternView.touchEnabled = true;
        } else {
            patternView.touchEnabled = false;
        }
        patternView.setDisplayMode(displayMode);
    }

    @Override
    public final void showTooShort() {
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // Cancelling first means repeated failures leave only one clear pending, 500 ms after the
        // latest one.
        patternView.removeCallbacks(clearPatternTask);
        patternView.postDelayed(clearPatternTask, 500);
    }

    @Override
    public final void showNeedToConfirm() {
        patternView.clearPattern();
    }

    @Override
    public final void showConfirmWrong() {
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        patternView.removeCallbacks(clearPatternTask);
        patternView.postDelayed(clearPatternTask, 500);
    }

    @Override
    public final void showChoiceConfirmed() {
        // Saves the copy stored by showPatternCells, the pattern that the confirmation drawing
        // matched.
        GestureKeyStore.savePattern(chosenPattern);
        patternView.clearPattern();
        // Turns app locking on before the service starts.
        PreferenceHelper.getInstance().setBoolean("app_lock_state", true);
        startService(new Intent(this, LockService.class));
        // Clears the is_lock flag after the service start is requested.
        PreferenceHelper.getInstance().setBoolean("is_lock", false);
        // go to main activity
        startActivity(new Intent(this, NewMainActivity.class));
        // Finishing removes the creation screen, so going back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public final void showIntroduction() {
        patternView.clearPattern();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
