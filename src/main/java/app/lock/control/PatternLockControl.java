/*
 * Passes each LockControl call straight to an UnlockViewPresenter built from the given Context, so
 * all screen state and behaviour live in that delegate.
 */
package app.lock.control;

import android.content.Context;

import app.lock.module.lock.UnlockViewPresenter;

public final class PatternLockControl extends LockControl {
    /**
     * Public and reassignable, so replacing it redirects all four calls.
     */
    public LockControl delegate = null;

    public PatternLockControl(Context context){
        delegate = new UnlockViewPresenter(context);
    }

    @Override
    public final void showUnlockView() {
        delegate.showUnlockView();
    }

    @Override
    public final void setUnlockPackageName(String packageName) {
        delegate.setUnlockPackageName(packageName);
    }

    @Override
    public final void setActionFrom(String from) {
        delegate.setActionFrom(from);
    }

    @Override
    public final boolean isShowing() {
        return delegate.isShowing();
    }


}
