/*
 * An abstract unlock screen: callers set the target package and the caller's origin, show the
 * screen, and ask whether it is showing.
 */
package app.lock.control;

public abstract class LockControl {
    //显示解锁界面
    public abstract void showUnlockView();
    //设置要解锁的应用
    public abstract void setUnlockPackageName(String packageName);
    //设置解锁界面的来源
    public abstract void setActionFrom(String from);
    //解锁界面是否正在显示
    public  abstract boolean isShowing();
}
