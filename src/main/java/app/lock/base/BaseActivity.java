/*
 * Base activity that fixes the startup order for every screen. On create it registers with
 * LockApplication, sets the layout from getLayoutId, runs initViews, sets up an optional toolbar,
 * then runs initData and initListeners. RxJava subscriptions passed to addDisposable are collected
 * and disposed on destroy, where the activity is also unregistered from LockApplication.
 */
package app.lock.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.lock.LockApplication;
import app.lock.pp.R;
import app.lock.utils.DisplayUtils;

public abstract class BaseActivity extends FragmentActivity {
	private Toolbar toolbar;
	private TextView toolbarTitle;
	private io.reactivex.disposables.CompositeDisposable compositeDisposable;
	public Context mContext;

	public abstract int getLayoutId();

	protected abstract void initViews();

	protected abstract void initData();

	protected abstract void initListeners();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;

		LockApplication.registerActivity(this);

		setContentView(getLayoutId());

		initViews();
		// The toolbar is looked up only after initViews; a layout without R.id.toolbar skips
		// window and toolbar setup and gets no navigation click handling.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			DisplayUtils.setupWindow(this);
			DisplayUtils.setupToolbar(this, toolbar);
			toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
			if (toolbarTitle == null)
				toolbarTitle = (TextView) getLayoutInflater().inflate(R.layout.layout_toolbar_title, null);
		}
		initData();
		initListeners();
	}

	/**主要用于用户rxjava进行事件订阅管理的方法**/
	public final void addDisposable(io.reactivex.disposables.Disposable subscription) {
		// Created lazily, so an activity that never subscribes allocates nothing and onDestroy has
		// nothing to dispose.
		if (compositeDisposable == null) {
			compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
		}
		compositeDisposable.add(subscription);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LockApplication.unregisterActivity(this);
		if (compositeDisposable != null) {
			compositeDisposable.dispose();
		}
	}

	/**
	 * Calls FragmentActivity.finish directly, so a subclass override of finish is not run.
	 */
	public final void  finishActivity() {
		super.finish();
	}
}
