package app.lock.pattern;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * A no-op listener. Each call to a receives the dot list and discards it.
 */
public class PatternDotListener implements com.andrognito.patternlockview.a.a {

    @Override
    public void a(List<PatternLockView.Dot> pattern) {
        // Intentionally ignores pattern events.
    }
}
