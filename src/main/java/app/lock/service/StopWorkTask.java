/*
 * Runs on the service handler and asks a live monitor to stop its polling loop; a missing or
 * finished monitor is left alone.
 */
package app.lock.service;

final class StopWorkTask implements Runnable {
    final LockService service;

    StopWorkTask(LockService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.monitor != null && service.monitor.isRunning()) {
            service.monitor.stopMonitor();
        }
    }
}
