package app.lock;

import app.lock.module.FingerprintManager;
import app.lock.utils.PreferenceHelper;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new application for each test, while the app's singletons live on: this
 * forgets them, as a new process would.
 */
public final class AppReset {
    private AppReset() {
    }

    public static void reset() throws Exception {
        PreferenceHelper.getInstance().context = null;
        PreferenceHelper.getInstance().preferences = null;
        Field instance = FingerprintManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
