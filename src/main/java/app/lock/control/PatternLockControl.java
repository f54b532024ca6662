package app.lock.control;

import android.content.Context;

import app.lock.module.lock.UnlockViewPresenter;

public final class PatternLockControl extends LockControl {
    public LockControl delegate = null;

    public PatternLockControl(Context context){
        delegate = new UnlockViewPresenter(context);
    }

    @Override
    public final void resetPattern() {
        delegate.resetPattern();
    }

    @Override
    public final void savePassword(String pwd) {
        delegate.savePassword(pwd);
    }

    @Override
    public final void checkPassword(String pwd) {
        delegate.checkPassword(pwd);
    }

    @Override
    public final boolean isPasswordSet() {
        return delegate.isPasswordSet();
    }


}
