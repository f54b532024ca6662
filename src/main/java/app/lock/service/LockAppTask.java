package app.lock.service;

final class LockAppTask implements Runnable {
    final ForegroundAppMonitor monitor;
    final String packageName;

    LockAppTask(ForegroundAppMonitor monitor,
                String currentPackages) {
        this.monitor = monitor;
        packageName = currentPackages;
    }

    @Override
    public void run() {
        monitor.onLockRequested(packageName);
    }
}
