/*
 * Runs under Robolectric to check the test doubles the app relies on for fingerprint and pattern
 * input. The first test drives the shadowed fingerprint manager and expects each outcome to reach
 * a Reprint listener in the order fired. The second test feeds a synthetic drag into a
 * PatternLockView and expects the dots and digit string it reports. After each test,
 * TestSupport.reset runs so that state set by one test does not leak into the next.
 */
package app.lock.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.lock.TestSupport;
import app.lock.pattern.PatternDotListener;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.Reprint;
import com.github.ajalt.reprint.core.ReprintInternal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StubsTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void fingerprintResultsReachTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        // Shadow.extract returns Robolectric's shadow of the system fingerprint manager, which
        // lets the test set hardware presence, enrolled fingerprints and authentication outcomes.
        ShadowFingerprintManager shadow = Shadow.extract(context.getSystemService(Context.FINGERPRINT_SERVICE));
        shadow.setIsHardwareDetected(true);
        // With hardware present but nothing enrolled, Reprint reports no fingerprint; setting one
        // default fingerprint flips the answer to true.
        assertFalse(ReprintInternal.INSTANCE.hasFingerprintRegistered());
        shadow.setDefaultFingerprints(1);
        assertTrue(ReprintInternal.INSTANCE.hasFingerprintRegistered());

        final List<String> results = new ArrayList<>();
        // authenticate has to be pending before the shadow fires outcomes, because those outcomes
        // are sent to the callback of the authentication in progress.
        Reprint.authenticate(new AuthenticationListener() {
            @Override
            public void onSuccess(int moduleTag) {
                results.add("success");
            }

            @Override
            public void onFailure(AuthenticationFailureReason reason, boolean fatal,
                                  CharSequence errorMessage, int moduleTag, int errorCode) {
                // Each failure is recorded as the reason's name, with " fatal" appended only when
                // Reprint marks it fatal.
                results.add(reason + (fatal ? " fatal" : ""));
            }
        });
        shadow.authenticationFails();
        shadow.authenticationSucceeds();
        // The expected list shows that the failure came through as non-fatal and that the later
        // success still reached the same listener.
        assertEquals("[AUTHENTICATION_FAILED, success]", results.toString());
    }

    @Test
    public void dragAcrossFourDotsGivesThoseDots() {
        PatternLockView view = new PatternLockView(RuntimeEnvironment.getApplication());
        view.setDotCount(3);
        // With three dots a side on 300 px and no padding, each cell is 100 px, so the dot centres
        // sit at 50, 150 and 250 and the hit radius is 35 px.
        view.layout(0, 0, 300, 300);
        final List<List<PatternLockView.Dot>> completed = new ArrayList<>();
        view.addPatternLockListener(new PatternDotListener() {
            @Override
            public void onPatternComplete(List<PatternLockView.Dot> pattern) {
                completed.add(pattern);
            }
        });
        // The points are the centres of row 0 at columns 0, 1 and 2, then row 1 at column 2; each
        // dot's digit is row × 3 + column, so the dots read 0, 1, 2 and 5.
        drag(view, 50, 50, 150, 50, 250, 50, 250, 150);

        assertEquals(1, completed.size());
        assertEquals(4, completed.get(0).size());
        assertEquals("0125", PatternLockUtils.patternToString(view, completed.get(0)));
    }

    /** Touches the first point, moves through the others and lifts at the last. */
    public static void drag(android.view.View view, float... points) {
        // Every event shares one down time. Points come as x, y pairs, so an array of odd length
        // throws when a move reads the missing y. Move times grow with the index, and the up
        // event's time, the array length, is later than every move.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        for (int i = 2; i < points.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
        }
        // The up event repeats the last pair; the view ignores dots already in the pattern, so
        // nothing is added twice.
        int last = points.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + points.length, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
    }
}
