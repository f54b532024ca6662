package app.lock.module.main;

import android.media.MediaPlayer;

/**
 * Runs when the player reports it is prepared; playback needs nothing more then.
 */
final class PlayVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final PlayVideoActivity activity;

    PlayVideoPreparedListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
    }
}
