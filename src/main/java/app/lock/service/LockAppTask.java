/*
 * Carries a package name to the monitor's handler thread and calls the monitor's onLockRequested
 * with it there.
 */
package app.lock.service;

final class LockAppTask implements Runnable {
    final ForegroundAppMonitor monitor;
    final String packageName;

    LockAppTask(ForegroundAppMonitor monitor,
                String packageName) {
        this.monitor = monitor;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        monitor.onLockRequested(packageName);
    }
}
