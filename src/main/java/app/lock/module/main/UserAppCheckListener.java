package app.lock.module.main;

import app.lock.adapter.NewMainAdapter;
import app.lock.bean.CommLockInfo;
import app.lock.widget.CheckImageView;

final class UserAppCheckListener implements NewMainAdapter.NewMainCheckListener {
    final NewUserAppFragment fragment;

    UserAppCheckListener(NewUserAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onCheck(CheckImageView checkView, CommLockInfo info, int position) {
        // The row is recorded on the fragment before checkUsageAccess(fragment) is called. Its result
        // sets the check mark and is also returned.
        fragment.checkedView = checkView;
        fragment.selectedApp = info;
        fragment.selectedPosition = position;
        boolean locked = NewUserAppFragment.checkUsageAccess(fragment);
        checkView.setCheck(locked);
        return locked;
    }
}
