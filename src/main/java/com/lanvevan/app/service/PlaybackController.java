package com.lanvevan.app.service;

import com.lanvevan.app.entity.mv.MVEntity;

/**
 * Playback operations for a video item. seekTo takes seconds, and play takes a position and uuid
 * alongside the video.
 */
public interface PlaybackController {
    void play(MVEntity mv, int position, String uuid);
    void seekTo(int sec);
    // Named as the callers use them: playPrevious pauses, playNext starts or resumes.
    void playPrevious();
    void playNext();
    boolean isPlaying();
    boolean isPaused();
    void setListener(PlaybackListener listener);
    void setPrepared(boolean prepared);
    long getDuration();
    String getState();

    /**
     * The listener type declares no callbacks.
     */
    abstract class PlaybackListener {
    }
}
