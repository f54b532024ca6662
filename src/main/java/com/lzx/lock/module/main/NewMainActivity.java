package com.lzx.lock.module.main;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import app.lock.LockApplication;
import app.lock.base.AppConstants;
import app.lock.base.AppFragment;
import app.lock.base.BaseActivity;
import app.lock.bean.CommLockInfo;
import app.lock.data.LockInfoRepository;
import app.lock.module.lock.NewGestureSelfUnlockActivity;
import app.lock.module.main.MainFileFragment;
import app.lock.module.main.NewSysAppFragment;
import app.lock.module.main.NewUserAppFragment;
import app.lock.pp.R;
import app.lock.service.LockService;

import java.util.List;

/**
 * The main screen: tabs for the user apps, the system apps and the vault. The lock table is filled
 * with the launchable apps, then loaded into the app lists.
 */
public class NewMainActivity extends BaseActivity implements View.OnClickListener {
    private AppFragment userFragment;
    private AppFragment sysFragment;
    private View[] tabs;
    private Fragment[] pages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_main;
    }

    @Override
    protected void initViews() {
        userFragment = new NewUserAppFragment();
        sysFragment = new NewSysAppFragment();
        Fragment fileFragment = new MainFileFragment();
        tabs = new View[]{findViewById(R.id.tab_user_app), findViewById(R.id.tab_sys_app), findViewById(R.id.tab_files)};
        pages = new Fragment[]{userFragment, sysFragment, fileFragment};
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_content, userFragment)
                .add(R.id.fl_main_content, sysFragment)
                .add(R.id.fl_main_content, fileFragment)
                .hide(sysFragment)
                .hide(fileFragment)
                .commitNow();
        tabs[0].setSelected(true);
    }

    @Override
    protected void initData() {
        loadApps();
    }

    @Override
    protected void initListeners() {
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.iv_setting).setOnClickListener(this);
    }

    /**
     * Adds the launchable apps to the lock table (rows already there are kept), then shows the
     * table's apps in both lists.
     */
    private void loadApps() {
        LockApplication application = LockApplication.getInstance();
        addDisposable(io.reactivex.Observable.fromCallable(() -> {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> apps = getPackageManager().queryIntentActivities(launcher, 0);
            new LockInfoRepository(application).saveInstalledApps(apps);
            return application.lockListModule.loadApps();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showApps));
    }

    private void showApps(List<CommLockInfo> apps) {
        LockApplication.getInstance().lockListModule.apps = apps;
        userFragment.showItems(apps);
        sysFragment.showItems(apps);
    }

    /** Usage access was granted: the lock service can watch the foreground app now. */
    public void onPermissionGranted() {
        LockService.startLockService();
    }

    /** The reload button of an empty list. */
    public void handleFragmentClick() {
        loadApps();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_setting) {
            Intent intent = new Intent(this, NewGestureSelfUnlockActivity.class);
            intent.putExtra("lock_package_name", AppConstants.PACKAGE_NAME);
            intent.putExtra("lock_from", "lock_from_setting");
            startActivity(intent);
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(tabs[i] == v);
            if (tabs[i] == v) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        transaction.commit();
        if (v == tabs[1]) {
            // MainAppView's layout task ran while this page was hidden and gave its System apps
            // section the hidden title's height, 0 px: the section wraps its header and rows.
            sysFragment.getView().findViewById(R.id.ll_third_app_root).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
