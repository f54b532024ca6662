package app.lock.module.main;

import android.os.Handler;
import android.os.Message;

/**
 * Constructed without a Looper argument, so it is tied to the looper of the thread that creates
 * it.
 */
final class PlayVideoHandler extends Handler {
    final PlayVideoActivity activity;

    PlayVideoHandler(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only what == 3 gets extra handling here.
        if (msg.what == 3) {
            getClass().getSimpleName();
            new StringBuilder("handleMessage: ").append(activity.videoView.getCurrentPosition());
        }
        // Every message, including 3, still goes on to Handler's default handling.
        super.handleMessage(msg);
    }
}
