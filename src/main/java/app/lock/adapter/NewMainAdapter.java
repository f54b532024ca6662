/*
 * Backs a RecyclerView of apps with lock switches. setItems replaces the list, and
 * onBindViewHolder fills each row and attaches a NewMainItemClickListener to the row's root. That
 * listener calls toggleLock, which flips and animates the switch and then writes the lock state to
 * the item and to a LockInfoRepository. Locking needs the NewMainCheckListener to approve it;
 * unlocking does not.
 */
package app.lock.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lock.bean.CommLockInfo;
import app.lock.data.LockInfoRepository;
import app.lock.pp.R;
import app.lock.utils.AppUtils;
import app.lock.utils.LockIconAnimListener;
import app.lock.widget.CheckImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lock list adapter. Each row shows an app's icon, its appName text and a lock switch. The
 * adapter keeps its own copy of the items.
 */
public class NewMainAdapter extends RecyclerView.Adapter {
    private List<CommLockInfo> items = new ArrayList<>();
    private PackageManager packageManager;

    /**
     * Persists each app's lock state, keyed by package name; toggleLock is what writes to it.
     */
    private LockInfoRepository store;
    private Context context;
    /**
     * Asked before any lock is set; while it is null, rows can be unlocked but never locked.
     */
    public NewMainCheckListener listener;

    public NewMainAdapter(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        store = new LockInfoRepository(context);
    }

    /**
     * Clears before adding, so the list is replaced rather than appended to, and then redraws
     * every row.
     */
    public final void setItems(List<CommLockInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_main_list, parent, false);
        return new MainViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainViewHolder viewHolder = (MainViewHolder) holder;
        CommLockInfo commLockInfo = items.get(position);

        TextView name = viewHolder.name;
        CheckImageView switchCompat = viewHolder.switchView;
        ImageView icon = viewHolder.icon;

        name.setText(commLockInfo.appName);
        boolean isLocked = commLockInfo.isLocked;

        switchCompat.setCheck(isLocked);

        // The icon follows the same flag: a locked item shows icon_lock and an unlocked one shows
        // icon_unlock.
        switchCompat.setImageResource(isLocked
                ? R.mipmap.icon_lock
                : R.mipmap.icon_unlock);

        icon.setImageDrawable(AppUtils.getAppIcon(commLockInfo.getPackageName()));

        // The whole row takes the click, not only the switch, and the listener carries the
        // position as it was at bind time.
        viewHolder.root.setOnClickListener(new NewMainItemClickListener(this, viewHolder, commLockInfo, position));
    }

    /**
     * Flips the switch first, so the branch below reads the new state. Going to checked asks
     * listener.onCheck and locks only if it returns true; going to unchecked unlocks at once.
     */
    public final void toggleLock(final CheckImageView checkImageView, final CommLockInfo commLockInfo, int position) {

        checkImageView.setCheck(!checkImageView.checked);

        // 起一个锁的变动动画
        if (checkImageView != null) {
            // Stops any spin still running from an earlier click before starting a new full turn
            // about the icon's own center.
            checkImageView.clearAnimation();
            RotateAnimation r = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            r.setDuration(500);
            r.setInterpolator(new AccelerateDecelerateInterpolator());
            r.setAnimationListener(new LockIconAnimListener(checkImageView));
            checkImageView.startAnimation(r);
        }

        if (checkImageView.checked) {
            if (listener != null && listener.onCheck(checkImageView, commLockInfo, position)) {
                commLockInfo.isLocked = true;
                store.setLocked(commLockInfo.getPackageName(), true);
            }
        } else {
            commLockInfo.isLocked = false;
            store.setLocked(commLockInfo.getPackageName(), false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning true lets the lock go ahead; returning false leaves the item's flag and the store
     * untouched.
     */
    public interface NewMainCheckListener {
        boolean onCheck(CheckImageView view, CommLockInfo info, int pos);
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        private ImageView icon;
        private TextView name;
        CheckImageView switchView;

        public MainViewHolder(View viewHolder) {
            super(viewHolder);
            root = (RelativeLayout) viewHolder.findViewById(R.id.rl_root);
            icon = (ImageView) viewHolder.findViewById(R.id.app_icon);
            name = (TextView) viewHolder.findViewById(R.id.app_name);
            switchView = (CheckImageView) viewHolder.findViewById(R.id.switch_compat);
        }
    }

}
