package com.facebook.ads;

/**
 * o calls these with the same MediaView every time; the onVolumeChange volume comes from that
 * view's f field when the event fires.
 */
public interface p {

    /* Notifies the listener that the video has reached the end of the stream. */
    void onComplete(final MediaView mediaView);

    /* Controls. */
    /* Notifies the listener that the video player has been set to fullscreen. */
    void onEnterFullscreen(final MediaView mediaView);
    /* Notifies the listener that the video player has left fullscreen mode. */
    void onExitFullscreen(final MediaView mediaView);
    /* Notifies the listener that the video player has been sent to background. */
    void onFullscreenBackground(final MediaView mediaView);
    /* Notifies the listener that the video player has returned to foreground. */
    void onFullscreenForeground(final MediaView mediaView);

    /* Playback. */
    /* Notifies the listener that the video player has been paused. */
    void onPause(final MediaView mediaView);
    /* Notifies the listener that the video player has started playing. */
    void onPlay(final MediaView mediaView);

    /* Volume. */
    /* Notifies the listener that the volume of the video player has been changed. */
    void onVolumeChange(final MediaView mediaView, final float volume);
}
