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
 * Shows a system-app section and a third-party section. The height animation shifts space from one
 * section to the other.
 */
public class MainAppView extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {
    Context context;
    LinearLayout systemAppRoot;
    TextView systemTitle;
    private RecyclerView systemRecycler;
    LinearLayout thirdAppRoot;
    private TextView installText;
    private RecyclerView thirdRecycler;
    List<CommLockInfo> systemApps;
    List<CommLockInfo> thirdApps;
    NewMainAdapter systemAdapter;
    NewMainAdapter thirdAdapter;
    ValueAnimator heightAnimator;
    int titleHeight;
    int expandHeight;
    int sysAnimOffset = 0;
    int thirdAnimOffset = 0;
    boolean expanded = true;
    private LinearLayout.LayoutParams systemLayoutParams;
    private LinearLayout.LayoutParams thirdLayoutParams;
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
        systemAppRoot = (LinearLayout) findViewById(R.id.ll_system_app_root);
        systemTitle = (TextView) findViewById(R.id.tv_system_title);
        systemRecycler = (RecyclerView) findViewById(R.id.recycle_view_system);
        thirdAppRoot = (LinearLayout) findViewById(R.id.ll_third_app_root);
        installText = (TextView) findViewById(R.id.tv_install);
        thirdRecycler = (RecyclerView) findViewById(R.id.recycle_view_third);
        systemApps = new ArrayList();
        thirdApps = new ArrayList();
        setSysTitle(this.context.getString(R.string.third_app));
        setThirdTitle(this.context.getString(R.string.system_app));
        this.systemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the system section gets a top margin. Both sections get 8dp on the left, right and
        // bottom.
        this.systemLayoutParams.topMargin = ViewUtils.dpToPx(8.0F);
        this.systemLayoutParams.leftMargin = ViewUtils.dpToPx(8.0F);
        this.systemLayoutParams.rightMargin = ViewUtils.dpToPx(8.0F);
        this.systemLayoutParams.bottomMargin = ViewUtils.dpToPx(8.0F);
        this.thirdLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.thirdLayoutParams.leftMargin = ViewUtils.dpToPx(8.0F);
        this.thirdLayoutParams.rightMargin = ViewUtils.dpToPx(8.0F);
        this.thirdLayoutParams.bottomMargin = ViewUtils.dpToPx(8.0F);
        this.systemTitle.setOnClickListener(new ExpandToggleListener(this));
        this.installText.setOnClickListener(new ClickForwardListener(this));
        this.thirdAdapter = new NewMainAdapter(this.context);
        this.systemAdapter = new NewMainAdapter(this.context);
        this.systemRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        this.systemRecycler.setAdapter(this.systemAdapter);
        this.thirdRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        this.thirdRecycler.setAdapter(this.thirdAdapter);
        // Deferred with post, so it runs from the message queue after the constructor has
        // returned.
        this.post(new ExpandLayoutTask(this));
    }

    /**
     * The third-party title is set on installText, which is also given a click listener in the
     * constructor.
     */
    final void setSysTitle(String text) {
        this.systemTitle.setText(text);
    }

    final void setThirdTitle(String text) {
        this.installText.setText(text);
    }

    public void setAppList(List<CommLockInfo> appList) {
        io.reactivex.Observable.create(new AppListSource(this, appList, appList)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new UpdateAppListConsumer(this));
    }

    /**
     * The same callback is shared by both adapters.
     */
    public void setCallback(NewMainAdapter.NewMainCheckListener callback) {
        this.callback = callback;
        this.systemAdapter.listener = callback;
        this.thirdAdapter.listener = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; any other type fails this cast.
        int value = (Integer) animation.getAnimatedValue();
        // In both branches the two heights add up to 2*titleHeight + expandHeight. With
        // titleHeight 200 and expandHeight 300, as the value goes 0 to 300 while expanded,
        // the system section shrinks from 500 to 200 and the third-party section grows from 200 to
        // 500.
        this.systemLayoutParams.height = this.expanded ? this.titleHeight + this.expandHeight - value : this.titleHeight + value;
        this.systemAppRoot.setLayoutParams(this.systemLayoutParams);
        this.thirdLayoutParams.height = this.expanded ? this.titleHeight + value : this.titleHeight + this.expandHeight - value;
        this.thirdAppRoot.setLayoutParams(this.thirdLayoutParams);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    final static class AppSection {
        List<CommLockInfo> apps;
        boolean showAll;

        public AppSection(List<CommLockInfo> apps, boolean showAll) {
            this.apps = apps;
            this.showAll = showAll;
        }
    }
}
