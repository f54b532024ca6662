/*
 * Message handler tied to a PlayVideoActivity; handleMessage only defers to the base Handler, so
 * messages get no extra handling here.
 */
package app.lock.module.main;

import android.os.Handler;
import android.os.Message;

final class PlayVideoHandler extends Handler {
    final PlayVideoActivity activity;

    PlayVideoHandler(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
