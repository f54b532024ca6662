/*
 * Converts between the pattern view's Cell lists and their digit strings, and stores or checks the
 * saved pattern. Every member is static. savePattern writes the preference and also updates the
 * password held in memory by LockApplication.
 */
package app.lock.utils;

import android.content.Context;

import app.lock.LockApplication;
import app.lock.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the unlock pattern in unlock_psw, in the pattern view's string form: one digit per dot,
 * row * 3 + column, in the order drawn.
 */
public final class GestureKeyStore {
    private static final String KEY = "unlock_psw";

    /**
     * Does nothing; the context is not used.
     */
    public GestureKeyStore(Context context) {
    }

    public static boolean checkKey(List<LockPatternView.Cell> pattern) {
        String saved = PreferenceHelper.getInstance().getString(KEY);
        // A null pattern never matches, and neither does any pattern while no pattern has been
        // saved.
        return pattern != null && !saved.isEmpty() && saved.equals(patternToString(pattern));
    }

    public static void savePattern(List<LockPatternView.Cell> pattern) {
        String password = patternToString(pattern);
        PreferenceHelper.getInstance().setString(KEY, password);
        // Keeps the in-memory copy in LockApplication equal to what was just stored.
        LockApplication.getInstance().unlockPassword = password;
    }

    public static String patternToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            // For example, row 1 column 2 gives 5. The path (0,0), (1,0), (2,0), (2,1) gives
            // "0367".
            builder.append(cell.row * 3 + cell.column);
        }
        return builder.toString();
    }

    public static List<LockPatternView.Cell> stringToPattern(String string) {
        List<LockPatternView.Cell> result = new ArrayList<>();
        if (string == null) {
            return result;
        }
        for (int i = 0; i < string.length(); i++) {
            // The reverse mapping: '5' gives 5, so row 5 / 3 = 1 and column 5 % 3 = 2. A null
            // string gives an empty list.
            int id = string.charAt(i) - '0';
            result.add(LockPatternView.Cell.of(id / 3, id % 3));
        }
        return result;
    }
}
