/*
 * Shows the user-app lock list. showItems stores all apps in appList, refreshData filters out
 * system apps and this app's package into infos, and appendItems hands infos to NewMainAdapter.
 * The reload row appears only when appList is null. Item checks go to UserAppCheckListener.
 * checkUsageAccess opens the usage-access dialog when access is needed but missing, and
 * onActivityResult replays the stored selection through adapter.toggleLock once access is granted.
 */
package app.lock.module.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.lock.LockApplication;
import app.lock.adapter.NewMainAdapter;
import app.lock.base.AppFragment;
import app.lock.bean.CommLockInfo;
import app.lock.pp.R;
import app.lock.utils.InputUtils;
import app.lock.widget.CheckImageView;
import app.lock.widget.UsageAccessDialog;

import com.lzx.lock.module.main.NewMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人应用加锁页面
 */
public class NewUserAppFragment extends AppFragment {
    /**
     * Unfiltered list from showItems. It is cleared and refilled on every call, never replaced, so
     * infos can always be rebuilt from it.
     */
    private List<CommLockInfo> appList = new ArrayList<>();
    /**
     * Filtered copy of appList: system apps and this app's own package are removed. It is
     * cleared and rebuilt on every refresh.
     */
    private List<CommLockInfo> infos = new ArrayList<>();
    private LinearLayout reloadRoot;
    private RecyclerView recyclerView;
    private ImageView reloadButton;
    private NewMainAdapter adapter;
    /**
     * Read again from the application context on every refreshData call.
     */
    private String packageName;

    /**
     * Read by onActivityResult, which acts only after checkedView and selectedApp have been
     * assigned.
     */
    CheckImageView checkedView;//选中的view
    CommLockInfo selectedApp;//选中的app
    int selectedPosition;//选中的位置
    int requestCode = 1;   // 授权请求码
    private int permissionRequestCode = 2;

    /**
     * reloadRoot is found first so that isViewReady is true for the setReloadVisible and
     * refreshData calls that follow.
     */
    @Override
    protected final void initViews(View rootView) {
        reloadRoot = rootView.findViewById(R.id.ll_reload_root);
        reloadButton = rootView.findViewById(R.id.iv_reload);
        recyclerView = (RecyclerView) getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewMainAdapter(getContext());
        recyclerView.setAdapter(adapter);
        setReloadVisible(false);
        refreshData();
        reloadButton.setOnClickListener(new UserAppClickListener(this));
    }


    @Override
    public final void clearItems() {
        super.clearItems();
        setReloadVisible(false);
    }

    /**
     * Flips visibility only when it differs from the requested state; INVISIBLE keeps the row's
     * space. Does nothing before initViews.
     */
    private void setReloadVisible(boolean visible) {
        if (!isViewReady()) {
            return;
        }
        if (visible && reloadRoot.getVisibility() != View.VISIBLE) {
            reloadRoot.setVisibility(View.VISIBLE);
        } else if (!visible && reloadRoot.getVisibility() == View.VISIBLE) {
            reloadRoot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void refreshData() {
        super.refreshData();


        List<CommLockInfo> appList = this.appList;
        // With an empty package name no entry is excluded by name; only system apps are
        // dropped.
        packageName = LockApplication.getContext().getPackageName();
        // appList is created with the field and only ever cleared, so an empty list takes the else
        // branch: the reload row is hidden and an empty infos goes to the adapter.
        if (appList == null) {
            setReloadVisible(true);
        } else {
            setReloadVisible(false);
            infos.clear();
            for (CommLockInfo appInfo : appList) {
                // Example: [A (system), B, this app] leaves infos = [B].
                if (!appInfo.isSysApp) {
                    if (!TextUtils.isEmpty(packageName) && appInfo.getPackageName().equals(packageName)) {
                        //不添加本应用
                    } else {
                        infos.add(appInfo);
                    }
                }
            }


            // The same infos list is passed on every refresh, after being cleared and refilled
            // above.
            appendItems(infos);
        }
    }


    /**
     * Before the views exist, items are only stored; refreshData in initViews filters and shows
     * them later.
     */
    @Override
    public final void showItems(List<CommLockInfo> items) {
        super.showItems(items);

        if (appList != null) {
            appList.clear();
        }

        appList.addAll(items);

        if (isViewReady()) {
            refreshData();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter is null until initViews runs, so items passed earlier reach only the superclass.
     */
    @Override
    public final void appendItems(List<CommLockInfo> items) {
        super.appendItems(items);
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    private boolean isViewReady() {
        return reloadRoot != null;
    }

    /**
     * Requires request code 1 and usage access now granted; resultCode is not read. The host
     * activity must be a NewMainActivity for the cast to succeed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == this.requestCode && InputUtils.hasUsageAccess(getContext())) {
            // 当前权限被允许
            if (checkedView != null && selectedApp != null) {
                //选择了当前APP
                ((NewMainActivity) getActivity()).onPermissionGranted();
                adapter.toggleLock(checkedView, selectedApp, selectedPosition);
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_app_list;
    }

    /**
     * Must run after initViews, which creates the adapter.
     */
    @Override
    protected final void initListeners() {
        super.initListeners();
        adapter.listener = new UserAppCheckListener(this);
    }

    // 未授权时显示授权对话框，返回是否可以直接加锁
    static boolean checkUsageAccess(NewUserAppFragment fragment) {
        // Example: access missing and needed, so the dialog is shown with a callback bound to this
        // fragment and false is returned. With access present or not needed, true is returned and
        // no dialog appears.
        if (!InputUtils.hasUsageAccess(fragment.getContext()) && InputUtils.needUsageAccess(fragment.getContext())) {
            UsageAccessDialog dialog = new UsageAccessDialog(fragment.getContext());
            dialog.show();
            dialog.listener = new UserAppUsageAccessCallback(fragment);
            return false;
        }
        return true;
    }
}
