package com.lanvevan.app.media;

import android.media.MediaPlayer;

import com.lanvevan.app.service.PlaybackController;

/**
 * Callbacks of the local (MediaPlayer) player: MediaPlayer's own callbacks plus the playing
 * position, reported by {@link LocalPlayer} about once a second while it plays.
 */
public abstract class LocalPlayerListener extends PlaybackController.PlaybackListener
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnCompletionListener {

    /**
     * Called on the main thread by LocalPlayer's progress task, and only while the player is
     * playing.
     */
    public abstract void onCurrentSecond(float seconds);
}
