package app.lock.control;

import android.content.Context;

import app.lock.module.lock.UnlockViewPresenter;

public final class PatternLockControl extends LockControl {
    public LockControl delegate = null;

    public PatternLockControl(Context context){
        delegate = new UnlockViewPresenter(context);
    }

    @Override
    public final void showUnlockView() {
        delegate.showUnlockView();
    }

    @Override
    public final void setUnlockPackageName(String pwd) {
        delegate.setUnlockPackageName(pwd);
    }

    @Override
    public final void setActionFrom(String pwd) {
        delegate.setActionFrom(pwd);
    }

    @Override
    public final boolean isShowing() {
        return delegate.isShowing();
    }


}
