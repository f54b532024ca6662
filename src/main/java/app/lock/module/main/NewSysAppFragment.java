/*
 * Shows the system-app lock list. Incoming items are stored in appList and handed to MainAppView
 * for display, and the reload row appears when there is nothing to show. The RecyclerView and
 * NewMainAdapter stay hidden until appendItems makes the list visible and passes items to the
 * adapter. Checking an item goes through onCheck, which records the selection and either allows it
 * or opens the usage-access dialog. onActivityResult later replays the recorded selection through
 * adapter.toggleLock once access has been granted.
 */
package app.lock.module.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.lock.adapter.NewMainAdapter;
import app.lock.base.AppFragment;
import app.lock.bean.CommLockInfo;
import app.lock.pp.R;
import app.lock.utils.InputUtils;
import app.lock.widget.CheckImageView;
import app.lock.widget.MainAppView;
import app.lock.widget.UsageAccessDialog;

import com.lzx.lock.module.main.NewMainActivity;

import java.util.ArrayList;
import java.util.List;

public class NewSysAppFragment extends AppFragment implements NewMainAdapter.NewMainCheckListener {
    private List<CommLockInfo> appList = new ArrayList<>();
    private LinearLayout reloadRoot;
    private RecyclerView recyclerView;
    private ImageView reloadButton;
    private NewMainAdapter adapter;
    private MainAppView mainAppView;

    /**
     * checkedView, selectedApp and selectedPosition are written together by onCheck and read by
     * onActivityResult, which acts only when the first two are non-null.
     */
    CheckImageView checkedView;//选中的view
    CommLockInfo selectedApp;//选中的app
    int selectedPosition;//选中的位置
    /**
     * Compared with the request code passed to onActivityResult; only code 1 leads to a lock
     * toggle.
     */
    int requestCode = 1;   // 授权请求码
    private int permissionRequestCode = 2;

    /**
     * The order matters: reloadRoot must be found before setReloadVisible and refreshData, because
     * isViewReady tests it. While appList is still empty, refreshData turns the reload row back
     * on, so the row shows until items arrive.
     */
    @Override
    protected final void initViews(View rootView) {
        reloadRoot = rootView.findViewById(R.id.ll_reload_root);
        reloadButton = rootView.findViewById(R.id.iv_reload);
        recyclerView = (RecyclerView) getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainAppView = rootView.findViewById(R.id.MainAppView);
        adapter = new NewMainAdapter(getContext());
        recyclerView.setAdapter(adapter);
        setReloadVisible(false);
        refreshData();
        reloadButton.setOnClickListener(new SysAppClickListener(this));
    }


    /**
     * A null or empty list shows the reload row. Otherwise the row and the RecyclerView are hidden
     * (INVISIBLE, so they keep their space) and MainAppView receives the list.
     */
    @Override
    public final void refreshData() {
        List<CommLockInfo> appList = this.appList;
        if (appList == null || appList.isEmpty()) {
            setReloadVisible(true);
        } else {
            setReloadVisible(false);
            recyclerView.setVisibility(View.INVISIBLE);

            mainAppView.setAppList(appList);
        }
    }

    /**
     * Relies on initViews having created mainAppView and adapter; run earlier, it would throw a
     * NullPointerException.
     */
    @Override
    protected final void initListeners() {
        super.initListeners();
        mainAppView.setCallback(this);
        adapter.listener = this;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_app_list;
    }

    /**
     * Items are copied into the existing appList rather than replacing it. Before initViews has
     * run, isViewReady is false, so the data is only stored and is drawn later by the refreshData
     * call inside initViews.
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
     * Reverses the INVISIBLE set by refreshData, so the RecyclerView shows only after items are
     * appended.
     */
    @Override
    public final void appendItems(List<CommLockInfo> items) {
        recyclerView.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    @Override
    public final void clearItems() {
        super.clearItems();
        setReloadVisible(false);
    }

    /**
     * Changes visibility only when it differs from the requested state, and does nothing before
     * the views exist.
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

    private boolean isViewReady() {
        return reloadRoot != null;
    }

    /**
     * Usage access is checked directly rather than through resultCode. Example: onCheck on row 3
     * opens the dialog; on return with code 1 and access granted, the host NewMainActivity is
     * notified and row 3 is toggled. The cast requires that activity as host.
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

    /**
     * Example: access missing and needed, so the dialog opens, the view is set unchecked and false
     * is returned. Otherwise the view is checked and true is returned. The selection is stored in
     * either case.
     */
    @Override
    public final boolean onCheck(CheckImageView checkedView, CommLockInfo item, int position) {
        this.checkedView = checkedView;
        this.selectedApp = item;
        this.selectedPosition = position;
        boolean allowed;
        if (!InputUtils.hasUsageAccess(getContext()) && InputUtils.needUsageAccess(getContext())) {
            UsageAccessDialog dialog = new UsageAccessDialog(getContext());
            dialog.show();
            dialog.listener = new SysAppUsageAccessCallback(this);
            allowed = false;
        } else {
            allowed = true;
        }

        checkedView.setCheck(allowed);
        return allowed;
    }
}
