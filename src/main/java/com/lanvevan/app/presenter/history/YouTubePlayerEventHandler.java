/*
 * Turns callbacks from the YouTube controller into presenter updates, dropping each one unless the
 * presenter's activePlayer is that controller. Apart from redirects, each accepted callback
 * cancels the load timeout before acting. Player state codes become playerState transitions and
 * isPlaying changes, while progress and duration go to the shared position and the views. Errors
 * are counted, and codes 2 and 3 are also sent to the server. A redirect brings the window forward
 * and offers to open the URL in a dialog.
 */
package com.lanvevan.app.presenter.history;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lanvevan.app.R;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.retrofit.MVRequestInterface;
import com.lanvevan.app.statistics.PlayStatistics;
import com.lanvevan.app.utils.UserIdProvider;
import com.lanvevan.app.view.dialog.AlertDialogBuilder;
import com.lanvevan.app.youtubeplayer.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

final class YouTubePlayerEventHandler extends YouTubePlayerListener {
    final MvPlayerPresenter presenter;

    YouTubePlayerEventHandler(MvPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * While the window's current state is active, the window is brought forward from the app icon
     * when hideOnBackground is set, or sent to the bottom otherwise. Then, if the owner is an
     * Activity and no dialog is open, playback stops and a dialog shows the URL; its positive
     * button opens the URL with ACTION_VIEW. In any other window state the window is shown and the
     * dialog reference is dropped. Any Throwable is printed so it does not leave the player
     * callback.
     */
    @Override
    public void onRedirect(final String url) {
        if (presenter.activePlayer != presenter.youtubePlayer) {
            return;
        }
        try {
            if (presenter.floatingWindow != null) {
                if (presenter.floatingWindow.currentState.isActive()) {
                    if (presenter.hideOnBackground) {
                        presenter.floatingWindow.showFromAppIcon();
                    } else {
                        presenter.floatingWindow.backToBottom();
                    }
                    if (presenter.owner instanceof Activity) {
                        final Activity activity = (Activity) presenter.owner;
                        if (presenter.youtubeDialog == null) {
                            presenter.stop();
                            presenter.youtubeDialog = new AlertDialogBuilder(activity)
                                    .create()
                                    .setTitle(activity.getString(R.string.goto_youtube))
                                    .setMessage(url)
                                    .setNegativeButton("", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                                    .setPositiveButton("", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            activity.startActivity(
                                                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                        }
                                    });
                            // Clearing the reference on dismiss lets the next redirect open a new
                            // dialog.
                            presenter.youtubeDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    presenter.youtubeDialog = null;
                                }
                            });
                            presenter.youtubeDialog.show();
                        }
                    }
                } else {
                    presenter.floatingWindow.showWindow();
                    presenter.youtubeDialog = null;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCurrentSecond(float seconds) {
        if (presenter.activePlayer != presenter.youtubePlayer) {
            return;
        }
        presenter.cancelLoadTimeout();

        String message = "onCurrentSecond: " + seconds;
        new StringBuilder(message);
        // Truncated like the local handler, so 12.9 becomes 12.
        presenter.currentPosition = (int) seconds;
        if (presenter.controlView != null) {
            presenter.controlView.setProgress(presenter.currentPosition);
        }
        if (presenter.fmControlView != null && presenter.isFmPlaylist()) {
            presenter.fmControlView.setProgress(presenter.currentPosition);
        }
    }

    @Override
    public void onVideoLoaded(String url) {
        if (presenter.activePlayer != presenter.youtubePlayer) {
            return;
        }
        presenter.cancelLoadTimeout();
    }

    @Override
    public void onError(int errorCode) {
        if (presenter.activePlayer != presenter.youtubePlayer) {
            return;
        }
        // Delegates with no message; the overload repeats the active-player check.
        onError(errorCode, null);
    }

    /**
     * Counts the error only for an item with a non-empty id, yet the state machine receives
     * onError even when there is no item.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {
        if (presenter.activePlayer != presenter.youtubePlayer) {
            return;
        }
        presenter.cancelLoadTimeout();

        MVEntity mv = presenter.currentMv;
        String message = "onError: " + errorCode + ", errorMessage: " + errorMessage;
        new StringBuilder(message);
        if (mv != null && !TextUtils.isEmpty(mv.getId())) {
            presenter.youtubePlayer.getState();
            presenter.youtubePlayer.isPlaying();
            presenter.youtubePlayer.isPaused();

            String playlistType = presenter.playlistType;
            PlayStatistics.logPlayError(errorCode);
            // error codes 2 and 3 are reported to the server
            if (errorCode == 2 || errorCode == 3) {

                List<String> videoIds = new ArrayList<>();
                videoIds.add(mv.getId());

                // Sends the single failing id with the user id and the config cache key;
                // ReportPlayErrorCallback only logs the result.
                presenter.retrofit.create(MVRequestInterface.class).reportPlayError(
                        UserIdProvider.getUserId(presenter.prefs),
                        ConfigPresenter.getCacheKey(),
                        videoIds
                ).enqueue(new ReportPlayErrorCallback(presenter));
            }
        }
        presenter.playerState.onError(errorCode);
    }

    @Override
    public void onVideoDuration(float duration) {
        if (presenter.activePlayer != presenter.youtubePlayer) {
            return;
        }
        presenter.cancelLoadTimeout();

        String message = "onVideoDuration:" + duration;
        new StringBuilder(message);
        // Truncates and adds one, so 215.6 and 215.0 both show as 216.
        presenter.setDuration((int) duration + 1);
    }

    @Override
    public void onVideoQuality(String quality) {
        if (presenter.activePlayer != presenter.youtubePlayer) {
            return;
        }
        presenter.cancelLoadTimeout();

        String message = "videoQuality : " + quality;
        new StringBuilder(message);
    }

    @Override
    public void onPlaybackQualityChange(int qualityId) {
        if (presenter.activePlayer != presenter.youtubePlayer) {
            return;
        }
        presenter.cancelLoadTimeout();

        String message = "onPlaybackQualityChange : " + qualityId;
        new StringBuilder(message);
    }

    @Override
    public void onStateChange(int state) {
        if (presenter.activePlayer != presenter.youtubePlayer) {
            return;
        }
        // The timeout is cancelled for every state code, including unknown ones that then do
        // nothing.
        presenter.cancelLoadTimeout();

        switch (state) {
            case 5: // cued
                presenter.isPlaying = true;
                presenter.playerState.onCued();
                break;
            case 3: // buffering
                presenter.isPlaying = true;
                presenter.playerState.onBuffering();
                break;
            case -1: // unstarted
                new StringBuilder("onStateChange YouTubePlayer.State.UNSTARTED, unstartCount:").append(presenter.unstartCount);

                presenter.isPlaying = false;
                presenter.playerState.onUnstarted();
                break;
            case 1: // playing
                // The state machine sees onPlaying before isPlaying is set, and onPaused before it
                // is cleared; the PlayerPlayingEvent that follows carries the new value.
                presenter.playerState.onPlaying();
                presenter.isPlaying = true;
                presenter.postPlayingEvent();
                break;
            case 0: // ended
                presenter.isPlaying = false;
                presenter.playerState.onEnded();
                break;
            case 2: // paused
                presenter.playerState.onPaused();
                presenter.isPlaying = false;
                presenter.postPlayingEvent();
                break;
            case -200: // shown
                presenter.playerState.onShown();
                presenter.onPlayingStatusChanged();
                break;
            case -100: // hidden
                presenter.playerState.onHidden();
                presenter.onPlayingStatusChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoEnded() {
        if (presenter.activePlayer != presenter.youtubePlayer) {
            return;
        }
        presenter.cancelLoadTimeout();
        // Separate from state code 0, which calls onEnded; this callback forwards onVideoEnded
        // instead.
        presenter.playerState.onVideoEnded();
    }
}
