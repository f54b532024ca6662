/*
 * Self-unlock screen built on the app's own LockPatternView. initViews finds the views and pads
 * the top bar below the status bar. initData reads the locked package and its source from the
 * intent and attaches UnlockPatternListener through a PatternViewListener. That listener reads
 * patternView, lockManager, failCount, lockPackageName, fromSource and clearPatternTask directly,
 * so these stay package-private and must be set before a pattern is drawn.
 */
package app.lock.module.lock;

import android.os.Build;
import android.view.TextureView;
import android.widget.RelativeLayout;

import app.lock.base.BaseActivity;
import app.lock.data.LockInfoRepository;
import app.lock.pp.R;
import app.lock.utils.AppUtils;
import app.lock.utils.DisplayUtils;
import app.lock.utils.GestureKeyStore;
import app.lock.widget.LockPatternView;
import app.lock.widget.PatternViewListener;

public class GestureSelfUnlockActivity extends BaseActivity {
    LockPatternView patternView;
    LockInfoRepository lockManager;
    /**
     * Counts wrong attempts of at least four cells; UnlockPatternListener raises it, and it starts
     * at zero for each instance.
     */
    int failCount = 0;
    String lockPackageName;
    GestureKeyStore gestureKeyStore;
    String fromSource;
    /**
     * Created together with the field so it exists before initData runs; each time it is posted,
     * it clears the pattern.
     */
    Runnable clearPatternTask = new ClearPatternTask(this);
    private RelativeLayout topLayout;
    private TextureView textureView;
    private PatternViewListener patternListener;
    @Override
    protected final void initViews() {
        if (Build.VERSION.SDK_INT < 24) {
            AppUtils.setWindowSecure(getWindow());
        }
        this.patternView = (LockPatternView) findViewById(R.id.unlock_lock_view);
        this.topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        this.textureView = (TextureView) findViewById(R.id.texture_view);
        this.topLayout.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
    }
    @Override
    protected final void initData() {
        this.lockManager = new LockInfoRepository(this);
        this.lockPackageName = getIntent().getStringExtra("lock_package_name");
        // fromSource must be present, because the listener calls equals on it for every correct
        // pattern.
        this.fromSource = getIntent().getStringExtra("lock_from");
        this.gestureKeyStore = new GestureKeyStore(this);
        patternListener = new PatternViewListener(patternView);
        this.patternListener.listener = new UnlockPatternListener(this);
        this.patternView.setOnPatternListener(this.patternListener);
        this.patternView.setTactileFeedbackEnabled(true);
    }
    @Override
    protected final void initListeners() {
    }
    @Override
    public final int getLayoutId() {
        return R.layout.activity_gesture_self_unlock;
    }
}
