package app.lock.module;

import android.app.Activity;
import android.content.Context;

import app.lock.LockApplication;

/**
 * Keeps the app context that starts FingerActivity for the lock overlay, and the FingerActivity
 * that is listening for a finger, so that the overlay can close it.
 */
public final class FingerprintManager {
    private static FingerprintManager instance;
    public Context context;
    public Activity activity;

    private FingerprintManager(Context context) {
        this.context = context;
    }

    public static synchronized FingerprintManager getInstance() {
        if (instance == null) {
            instance = new FingerprintManager(LockApplication.getContext());
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
