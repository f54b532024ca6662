package app.lock.module.splash;

import app.lock.base.BaseActivity;
import app.lock.pp.R;

/**
 * The first-run guide; its pages are GuideViewTwoAndThree, where the user draws the pattern.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }
}
