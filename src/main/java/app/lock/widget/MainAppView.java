/*
 * Stacks two sections, each a title above a RecyclerView with its own NewMainAdapter, inflated
 * from main_app_view. The constructor finds the views, builds margin layout params for both
 * section roots, attaches click listeners that receive this view, and posts a task that runs later
 * on the UI thread. setAppList does its list work on an RxJava IO thread and hands the result to a
 * consumer on the main thread. While an animator runs, onAnimationUpdate splits a fixed total
 * height between the sections, using titleHeight, expandHeight and expanded.
 */
package app.lock.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lock.adapter.NewMainAdapter;
import app.lock.bean.CommLockInfo;
import app.lock.pp.R;
import app.lock.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an installed-app section and a system-app section. The height animation shifts space from
 * one section to the other.
 */
public class MainAppView extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {
    Context context;
    LinearLayout installedAppRoot;
    TextView installedTitle;
    private RecyclerView installedRecycler;
    LinearLayout systemAppRoot;
    private TextView systemTitle;
    private RecyclerView systemRecycler;
    List<CommLockInfo> installedApps;
    List<CommLockInfo> systemApps;
    NewMainAdapter installedAdapter;
    NewMainAdapter systemAdapter;
    ValueAnimator heightAnimator;
    /**
     * Height of a collapsed section; used with expandHeight in onAnimationUpdate.
     */
    int titleHeight;
    /**
     * Height moved from one section to the other over a full animation.
     */
    int expandHeight;
    int installedLockedCount = 0;
    int systemLockedCount = 0;
    /**
     * Chooses which section shrinks as the animated value rises.
     */
    boolean expanded = true;
    private LinearLayout.LayoutParams installedLayoutParams;
    private LinearLayout.LayoutParams systemLayoutParams;
    private NewMainAdapter.NewMainCheckListener callback;

    public MainAppView(Context context) {
        this(context, null);
    }

    public MainAppView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainAppView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.main_app_view, this);
        installedAppRoot = (LinearLayout) findViewById(R.id.ll_system_app_root);
        installedTitle = (TextView) findViewById(R.id.tv_system_title);
        installedRecycler = (RecyclerView) findViewById(R.id.recycle_view_system);
        systemAppRoot = (LinearLayout) findViewById(R.id.ll_third_app_root);
        systemTitle = (TextView) findViewById(R.id.tv_install);
        systemRecycler = (RecyclerView) findViewById(R.id.recycle_view_third);
        installedApps = new ArrayList();
        systemApps = new ArrayList();
        setInstalledTitle(this.context.getString(R.string.third_app));
        setSystemTitle(this.context.getString(R.string.system_app));
        // Kept as fields and reused on every animation frame, where only the height changes.
        this.installedLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the installed section gets a top margin. Both sections get 8dp on the left, right and
        // bottom.
        this.installedLayoutParams.topMargin = ViewUtils.dpToPx(8.0F);
        this.installedLayoutParams.leftMargin = ViewUtils.dpToPx(8.0F);
        this.installedLayoutParams.rightMargin = ViewUtils.dpToPx(8.0F);
        this.installedLayoutParams.bottomMargin = ViewUtils.dpToPx(8.0F);
        this.systemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.systemLayoutParams.leftMargin = ViewUtils.dpToPx(8.0F);
        this.systemLayoutParams.rightMargin = ViewUtils.dpToPx(8.0F);
        this.systemLayoutParams.bottomMargin = ViewUtils.dpToPx(8.0F);
        // Both listener objects receive this view rather than a lambda.
        this.installedTitle.setOnClickListener(new ExpandToggleListener(this));
        this.systemTitle.setOnClickListener(new ClickForwardListener(this));
        this.systemAdapter = new NewMainAdapter(this.context);
        this.installedAdapter = new NewMainAdapter(this.context);
        this.installedRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        this.installedRecycler.setAdapter(this.installedAdapter);
        this.systemRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        this.systemRecycler.setAdapter(this.systemAdapter);
        // Deferred to the UI thread's message queue instead of running inside the constructor.
        this.post(new ExpandLayoutTask(this));
    }

    /**
     * The system-app title is set on systemTitle, which is also given a click listener in the
     * constructor.
     */
    final void setInstalledTitle(String text) {
        this.installedTitle.setText(text);
    }

    final void setSystemTitle(String text) {
        this.systemTitle.setText(text);
    }

    /**
     * The list is passed to AppListSource twice. Work runs on an IO thread, and the consumer runs
     * on the main thread, where it may touch views.
     */
    public void setAppList(List<CommLockInfo> appList) {
        io.reactivex.Observable.create(new AppListSource(this, appList, appList)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new UpdateAppListConsumer(this));
    }

    /**
     * Both adapters share one listener, so check events from either section reach the same
     * callback.
     */
    public void setCallback(NewMainAdapter.NewMainCheckListener callback) {
        this.callback = callback;
        this.installedAdapter.listener = callback;
        this.systemAdapter.listener = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Integer values. Setting layout params on
        // each frame requests a new layout.
        int value = (Integer) animation.getAnimatedValue();
        // In both branches the two heights add up to 2*titleHeight + expandHeight. With
        // titleHeight 200 and expandHeight 300, as the value goes 0 to 300 while expanded,
        // the installed section shrinks from 500 to 200 and the system section grows from 200 to
        // 500.
        this.installedLayoutParams.height = this.expanded ? this.titleHeight + this.expandHeight - value : this.titleHeight + value;
        this.installedAppRoot.setLayoutParams(this.installedLayoutParams);
        this.systemLayoutParams.height = this.expanded ? this.titleHeight + value : this.titleHeight + this.expandHeight - value;
        this.systemAppRoot.setLayoutParams(this.systemLayoutParams);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Pairs an app list with whether it belongs to the system section.
     */
    final static class AppSection {
        List<CommLockInfo> apps;
        boolean isSystem;

        public AppSection(List<CommLockInfo> apps, boolean isSystem) {
            this.apps = apps;
            this.isSystem = isSystem;
        }
    }
}
