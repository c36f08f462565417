/*
 * Plays one item at a time with a single lazily created MediaPlayer, choosing a downloaded file
 * over the server MP3. play resets state and starts an asynchronous prepare. The listener's
 * onPrepared must call setPrepared(true) before seekTo, playNext, getDuration or the state checks
 * do anything. While playing, a main-thread task reports the position about once a second. The
 * prepared and preparing flags track the player's state alongside MediaPlayer's own, and release
 * drops the player until the next play.
 */
package com.lanvevan.app.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.service.PlaybackController;
import com.lanvevan.app.utils.FileUtils;
import com.lanvevan.app.utils.StringUtils;

/**
 * The "mp3" player: plays a downloaded file, or else the item's server MP3 (snippet cache URL),
 * with android.media.MediaPlayer. Positions are in seconds. As a {@link PlaybackController},
 * playNext starts or resumes and playPrevious pauses; the listener's onPrepared calls
 * setPrepared(true) and starts playback.
 */
public class LocalPlayer implements PlaybackController {

    /**
     * The interval is in milliseconds, which is one progress report per second.
     */
    private static final int PROGRESS_INTERVAL = 1000;

    /**
     * This may be null; getSource then skips the download lookup and uses only the server URL.
     */
    private final MVDownloadPresenter downloadPresenter;
    private MediaPlayer mediaPlayer;
    private LocalPlayerListener listener;
    private boolean prepared;
    private boolean preparing;
    /**
     * The main looper makes progress callbacks run on the UI thread, whichever thread called play.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The task reschedules itself only while the player is prepared and playing, so the chain ends
     * by itself on pause or completion.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                if (listener != null) {
                    // Milliseconds are divided by 1000f to give fractional seconds; for example,
                    // 93500 ms is reported as 93.5.
                    listener.onCurrentSecond(mediaPlayer.getCurrentPosition() / 1000f);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public LocalPlayer(MVDownloadPresenter downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }

    /**
     * A readable downloaded file comes first, then the server MP3 URL; null when there is neither.
     */
    public String getSource(MVEntity mv) {
        if (mv == null) {
            return null;
        }
        if (downloadPresenter != null) {
            // The downloaded file is looked up by the item's id.
            String path = downloadPresenter.getFilePathByMvId(mv.getId());
            // A recorded path counts only if the file is readable, so a deleted file falls through
            // to the server URL.
            if (FileUtils.isReadableFile(path)) {
                return path;
            }
        }
        // An empty cache string is treated the same as a missing one.
        if (mv.getSnippet() != null && StringUtils.isNotEmpty(mv.getSnippet().getCache())) {
            return mv.getSnippet().getCache();
        }
        return null;
    }

    @Override
    public void play(MVEntity mv, int position, String uuid) {
        // The old progress chain is stopped before the player is reset, so no report arrives for
        // the previous item.
        handler.removeCallbacks(progressTask);
        // Both flags are cleared first, so every guarded method is a no-op until the new item is
        // prepared.
        prepared = false;
        preparing = false;
        // The player is created on first use. setListener is called again here because a listener
        // set before the player existed has not been attached to it yet.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            setListener(listener);
        } else {
            // reset returns an existing player to its idle state, which setDataSource requires.
            mediaPlayer.reset();
        }
        String source = getSource(mv);
        try {
            if (source == null) {
                // A missing source is thrown so that it takes the same error path as a bad data
                // source.
                throw new java.io.FileNotFoundException("no local source for " + (mv == null ? null : mv.getId()));
            }
            mediaPlayer.setDataSource(source);
            preparing = true;
            // prepareAsync returns at once; readiness arrives through the listener's onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            preparing = false;
            if (listener != null) {
                // Any failure is reported as an unknown error with an I/O extra, and preparing is
                // left false.
                listener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    @Override
    public void seekTo(int sec) {
        if (mediaPlayer != null && prepared) {
            // Seconds are converted to milliseconds; for example, 90 becomes 90000. Calls before
            // preparation are ignored.
            mediaPlayer.seekTo(sec * 1000);
        }
    }

    /** Pauses. */
    @Override
    public void playPrevious() {
        handler.removeCallbacks(progressTask);
        // Pausing happens only if the player is actually playing, so the call is harmless in any
        // other state.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Starts or resumes. */
    @Override
    public void playNext() {
        if (mediaPlayer != null && prepared) {
            // start is followed by removing and re-posting the progress task, so repeated calls
            // never run two chains at once.
            mediaPlayer.start();
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    @Override
    public boolean isPlaying() {
        // This is false during preparation, even though a player exists.
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public boolean isPaused() {
        // This is true whenever the player is prepared but not playing, which includes before the
        // first start and after completion.
        return mediaPlayer != null && prepared && !mediaPlayer.isPlaying();
    }

    @Override
    public void setListener(PlaybackListener listener) {
        // The cast requires a LocalPlayerListener and throws ClassCastException for any other
        // listener. Passing null clears all four MediaPlayer callbacks.
        this.listener = (LocalPlayerListener) listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(this.listener);
            mediaPlayer.setOnErrorListener(this.listener);
            mediaPlayer.setOnSeekCompleteListener(this.listener);
            mediaPlayer.setOnCompletionListener(this.listener);
        }
    }

    @Override
    public void setPrepared(boolean prepared) {
        // Setting true also ends the preparing state. Setting false leaves preparing unchanged.
        this.prepared = prepared;
        if (prepared) {
            preparing = false;
        }
    }

    /** In seconds; 0 until prepared. */
    @Override
    public long getDuration() {
        if (mediaPlayer != null && prepared) {
            // Integer division truncates; for example, 215999 ms gives 215 seconds.
            return mediaPlayer.getDuration() / 1000;
        }
        return 0;
    }

    @Override
    public String getState() {
        if (mediaPlayer == null) {
            return "IDLE";
        }
        // The preparing check comes before the prepared check, so an item that is loading reports
        // PREPARING and not IDLE.
        if (preparing) {
            return "PREPARING";
        }
        if (!prepared) {
            return "IDLE";
        }
        // Once prepared, the state simply mirrors MediaPlayer.isPlaying.
        return mediaPlayer.isPlaying() ? "PLAYING" : "PAUSED";
    }

    /**
     * After release the next play builds a fresh MediaPlayer and reattaches the stored listener.
     */
    public void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        preparing = false;
    }
}
