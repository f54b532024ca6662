/*
 * An empty listener type, which AppListLoader accepts but never calls.
 */
package app.lock.contract;

public interface LockListeners {
    interface Listener {

    }
}
