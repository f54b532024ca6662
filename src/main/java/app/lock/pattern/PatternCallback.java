/*
 * Callback set for a pattern entry flow: confirm, input with the entered pass string, reset and
 * cancel.
 */
package app.lock.pattern;

public interface PatternCallback {
    void onConfirm();

    void onInput(String pass);

    void onReset();

    void onCancel();
}
