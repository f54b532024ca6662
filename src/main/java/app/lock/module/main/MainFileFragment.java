/*
 * Entry page of the file vault, with a files item and a recycle-bin item. On Android 6.0 and
 * later, each tap first needs storage read, write and camera permission; when any is missing, the
 * request is made and the tapped view is parked in pendingView. The EasyPermissions callbacks
 * replay that view on grant or drop it on denial. With permission, hidden directories are prepared
 * and the tap opens MainFileActivity, or RecycleBinFileInfoActivity unless the private file list
 * is empty.
 */
package app.lock.module.main;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewStub;

import app.lock.LockApplication;
import app.lock.base.AppConstants;
import app.lock.base.BaseFragment;
import app.lock.bean.FileInfo;
import app.lock.module.FileManager;
import app.lock.pp.R;
import app.lock.utils.MediaFileUtils;
import app.lock.utils.ViewUtils;
import app.lock.widget.MainFileItem;

import com.lzx.lock.module.main.MainFileActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainFileFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private ViewStub tipStub;
    private MainFileItem filesItem;
    private View recycleItem;
    /**
     * Item tapped while permissions were missing; null when no request is waiting.
     */
    private View pendingView;

    @Override
    protected final void initViews(final View view) {
        filesItem = view.findViewById(R.id.file_item_files);
        recycleItem = view.findViewById(R.id.file_item_recycle);
        tipStub = view.findViewById(R.id.vs_tip);
    }

    @Override
    protected final void initData() {
        super.initData();
        // The tip appears only while the app-wide showVaultTip flag is set.
        if (LockApplication.getInstance().showVaultTip) {
            View tipView = tipStub.inflate();
            tipView.findViewById(R.id.iv_close).setOnClickListener(new MainFileClickListener(tipView));
        }
    }

    /**
     * Clears the app-wide flag as well as hiding the view, so the tip is not inflated again while
     * that flag stays false.
     */
    static final void dismissTip(final View view) {
        LockApplication.getInstance().showVaultTip = false;
        view.setVisibility(View.GONE);
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
        filesItem.setOnClickListener(this);
        recycleItem.setOnClickListener(this);
    }

    @Override
    public void onClick(final View currentItem) {
        boolean granted = true;
        // Below API 23 permissions are granted at install time, so granted stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            // 尚未授权
            if (!EasyPermissions.hasPermissions(context, permissions)) {
                // 请求授权
                EasyPermissions.requestPermissions(this, context.getString(R.string.storage_permission_require), AppConstants.REQUEST_CODE_SCAN, permissions);
                granted = false;
            }
        }
        if (!granted) {
            pendingView = currentItem;
            return;
        }
        // 创建隐藏目录
        MediaFileUtils.initHiddenDirectories();
        if (currentItem == filesItem) {
            startActivity(new Intent(context, MainFileActivity.class));
            return;
        }
        if (currentItem == recycleItem) {
            final List<FileInfo> files = FileManager.getInstance().dao.getPrivateFiles();
            // A null or empty list shows a short snackbar instead of opening the recycle bin
            // screen.
            if (files == null || files.isEmpty()) {
                Snackbar snackbar = Snackbar.make(currentItem, getString(R.string.recycle_bin_is_empty), Snackbar.LENGTH_SHORT);
                View view = snackbar.getView();
                if (view != null) {
                    // The cast assumes the snackbar's parent is a CoordinatorLayout; the 8 dp
                    // margins and background inset the snackbar from the screen edges.
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                    params.rightMargin = ViewUtils.dpToPx(8.0F);
                    params.leftMargin = ViewUtils.dpToPx(8.0F);
                    params.bottomMargin = ViewUtils.dpToPx(8.0F);
                    view.setBackgroundResource(R.drawable.permission_bg_shape);
                    view.setLayoutParams(params);
                }
                snackbar.show();
                return;
            }
            startActivity(new Intent(context, RecycleBinFileInfoActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions so it can call onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionsGranted(final int requestCode, @NonNull final List<String> perms) {
        // Only the scan request code is acted on. The view is replayed before pendingView is
        // cleared; because onClick checks every permission again, a partial grant leads to another
        // request rather than opening a screen.
        if (requestCode == AppConstants.REQUEST_CODE_SCAN) {
            if (pendingView != null) {
                onClick(pendingView);
                pendingView = null;
            }
        }
    }

    @Override
    public final void onPermissionsDenied(final int requestCode, @NonNull final List<String> perms) {
        if (requestCode == AppConstants.REQUEST_CODE_SCAN) {
            // Denial drops the waiting tap, so it is never replayed later.
            pendingView = null;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.main_file_layout;
    }
}
