package app.lock.pattern;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * A no-op listener. A finished pattern goes to onPatternComplete, which discards it.
 */
public class PatternDotListener implements com.andrognito.patternlockview.listener.PatternLockViewListener {

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> progressPattern) {
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        onPatternComplete(pattern);
    }

    public void onPatternComplete(List<PatternLockView.Dot> pattern) {
        // Intentionally ignores pattern events.
    }

    @Override
    public void onCleared() {
    }
}
