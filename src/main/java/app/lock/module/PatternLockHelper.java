/*
 * Runs the two-draw flow for setting a new unlock pattern on a PatternLockView: the first
 * long-enough pattern is held in a buffer, and a second equal one is saved as the unlock password.
 * As a singleton, the buffer is shared by every caller, so setup and removeListener clear it to
 * start each session fresh. Hints go back to the screen through PatternCallback.
 */
package app.lock.module;

import android.content.Context;
import android.text.TextUtils;

import app.lock.LockApplication;
import app.lock.pattern.PatternCallback;
import app.lock.pp.R;
import app.lock.utils.PreferenceHelper;

import com.andrognito.patternlockview.PatternLockView;

public class PatternLockHelper {
    private static PatternLockHelper instance;
    /**
     * Holds the first accepted pattern; when it is empty, the next valid draw counts as a first
     * draw.
     */
    public StringBuilder inputBuffer;

    private PatternLockHelper() {
        this.inputBuffer = new StringBuilder();
    }

    public static PatternLockHelper getInstance(){
        if (instance == null) {
            synchronized (PatternLockHelper.class) {
                if (instance == null) {
                    instance = new PatternLockHelper();
                }
            }
        }

        return instance;
    }

    public final void processPattern(String input, PatternLockView patternLockView, PatternCallback patternCallback) {
        Context context = LockApplication.getContext();

        if (TextUtils.isEmpty(input)) {
            patternLockView.clearPattern();
            if (patternCallback != null) {
                patternCallback.onInput(context.getString(R.string.draw_psw_hint));
            }
        } else {
            // Patterns under 4 characters are rejected without touching the buffer, so a short
            // draw during confirmation keeps the first pattern.
            if (input.length() < 4) {
                //密码长度不足
                patternLockView.clearPattern();
                if (patternCallback != null) {
                    patternCallback.onInput(context.getString(R.string.lock_recording_incorrect_too_short, 4));
                }
            } else {
                String firstInput = this.inputBuffer.toString();
                if (TextUtils.isEmpty(firstInput)) {
                    //图案存储态，需要确认
                    this.inputBuffer.append(input);
                    patternLockView.clearPattern();
                    if (patternCallback != null) {
                        patternCallback.onInput(context.getString(R.string.draw_psw_hint_need_to_confirm));
                        patternCallback.onConfirm();
                    }
                } else {
                    // Example: a first draw X followed by a different draw Y leaves X in the
                    // buffer and asks again; only drawing X again saves it.
                    if (firstInput.equals(input)){
                        //正确，图案存储成功
                        this.inputBuffer.setLength(0);
                        // The pattern is kept both in memory on the application and in preferences
                        // under unlock_psw.
                        LockApplication.getInstance().unlockPassword = input;
                        PreferenceHelper.getInstance().setString("unlock_psw", input);
                        if (patternCallback != null) {
                            patternCallback.onReset();
                        }

                        this.inputBuffer.setLength(0);
                    } else {
                        //错误，图案存储失败
                        patternLockView.clearPattern();
                        if (patternCallback != null) {
                            patternCallback.onInput(context.getString(R.string.draw_psw_hint_need_to_confirm));
                            patternCallback.onConfirm();
                        }
                    }
                }

            }
        }
    }

    /**
     * Also clears the buffer, so a pending first draw is dropped when the view is detached.
     */
    public final void removeListener(PatternLockView patternLockView, com.andrognito.patternlockview.listener.PatternLockViewListener listener) {
        this.inputBuffer.setLength(0);
        if (patternLockView != null) {
            patternLockView.removePatternLockListener(listener);
        }
    }

    /**
     * Clears any half-finished entry, then configures the view's size, animation and stealth
     * options; stealth mode follows the lock_is_hide_line preference, which defaults to false.
     */
    public final void setup(Context context, PatternLockView v, com.andrognito.patternlockview.listener.PatternLockViewListener listener) {
        this.inputBuffer.setLength(0);
        v.setDotCount(3);
        v.setDotNormalSize((int) com.andrognito.patternlockview.utils.ResourceUtils.getDimensionInPx(context, R.dimen.pattern_lock_dot_size));
        v.setDotSelectedSize((int) com.andrognito.patternlockview.utils.ResourceUtils.getDimensionInPx(context, R.dimen.pattern_lock_dot_selected_size));
        v.setPathWidth((int) com.andrognito.patternlockview.utils.ResourceUtils.getDimensionInPx(context, R.dimen.pattern_lock_path_width));
        v.setAspectRatioEnabled(true);
        v.setAspectRatio(2);
        v.setViewMode(0);
        v.setDotAnimationDuration(150);
        v.setPathEndAnimationDuration(100);
        v.setInStealthMode(PreferenceHelper.getInstance().getBoolean("lock_is_hide_line", false));
        v.setTactileFeedbackEnabled(false);
        v.setInputEnabled(true);
        v.addPatternLockListener(listener);
    }
}
