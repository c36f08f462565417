/*
 * Turns MediaPlayer callbacks from the local controller into presenter updates. Each callback
 * first returns if the presenter's activePlayer is not the local controller, so late events that
 * arrive after determinePlayer switched to YouTube are dropped. Every callback that passes this
 * check then cancels the load timeout. The handler writes the presenter's shared currentPosition
 * and isPlaying fields and forwards errors and endings to presenter.playerState.
 */
package com.lanvevan.app.presenter.history;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.media.LocalPlayerListener;
import com.lanvevan.app.statistics.PlayStatistics;

final class LocalPlayerEventHandler extends LocalPlayerListener {
    final MvPlayerPresenter presenter;

    LocalPlayerEventHandler(MvPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Marks the controller prepared and pushes the duration plus one to the views. A saved
     * position above 0 is sought before playNext is called on the local controller; position 0
     * skips the seek.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (presenter.activePlayer != presenter.localPlayer) {
            return;
        }

        String message = "onPrepared: " + presenter.currentMv.getId();
        new StringBuilder(message);
        presenter.cancelLoadTimeout();
        presenter.localPlayer.setPrepared(true);
        presenter.setDuration((int) presenter.localPlayer.getDuration() + 1);

        if (presenter.currentPosition > 0) {
            presenter.localPlayer.seekTo(presenter.currentPosition);
        }
        presenter.localPlayer.playNext();
    }

    /**
     * isPlaying is cleared before the state machine sees the error, so a completion callback that
     * follows does not also report onEnded. Only items with a non-empty id are counted in the
     * play-error statistics, and false is returned in every case.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (presenter.activePlayer != presenter.localPlayer) {
            return false;
        }
        presenter.cancelLoadTimeout();
        presenter.isPlaying = false;

        MVEntity mv = presenter.currentMv;
        String message = "onError: " + what + ", extra: " + extra;
        new StringBuilder(message);
        if (mv != null && !TextUtils.isEmpty(mv.getId())) {
            presenter.localPlayer.getState();
            presenter.localPlayer.isPlaying();
            presenter.localPlayer.isPaused();

            String playlistType = presenter.playlistType;
            PlayStatistics.logPlayError(what);
        }
        presenter.playerState.onError(what);
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (presenter.activePlayer != presenter.localPlayer) {
            return;
        }
        presenter.cancelLoadTimeout();
        // getCurrentPosition is in milliseconds, so 95400 becomes a position of 95 seconds.
        presenter.currentPosition = mp.getCurrentPosition() / 1000;
    }

    @Override
    public void onCurrentSecond(float seconds) {
        if (presenter.activePlayer != presenter.localPlayer) {
            return;
        }
        presenter.cancelLoadTimeout();
        presenter.isPlaying = true;

        String message = "onCurrentSecond: " + seconds;
        new StringBuilder(message);
        // The cast truncates the float, so 12.9 is shown as 12.
        presenter.currentPosition = (int) seconds;
        if (presenter.controlView != null) {
            presenter.controlView.setProgress(presenter.currentPosition);
        }
        // The FM view follows progress only while an fm playlist is loaded.
        if (presenter.fmControlView != null && presenter.isFmPlaylist()) {
            presenter.fmControlView.setProgress(presenter.currentPosition);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (presenter.activePlayer != presenter.localPlayer) {
            return;
        }
        presenter.cancelLoadTimeout();

        // isPlaying works as a once-only guard: the first completion reports onEnded and clears
        // it, so a repeated completion does nothing until playback sets it again.
        if (presenter.isPlaying) {
            presenter.isPlaying = false;
            presenter.playerState.onEnded();
        }
    }
}
