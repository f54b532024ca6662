/*
 * Runnable that clears the pressed state first on the ripple layout, then on its child view.
 */
package app.lock.widget;

final class PressResetTask implements Runnable {
    final MaterialRippleLayoutNowShrink view;

    PressResetTask(MaterialRippleLayoutNowShrink materialRippleLayoutNowShrink) {
        this.view = materialRippleLayoutNowShrink;
    }

    @Override
    public final void run() {
        this.view.setPressed(false);
        this.view.childView.setPressed(false);
    }
}
