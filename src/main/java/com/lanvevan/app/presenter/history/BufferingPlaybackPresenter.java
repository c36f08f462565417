/*
 * Reacts to player events while a clip is buffering, as one lazily created singleton among the
 * playback states. Each callback forwards to the presenter inherited from PlayerState, and pause,
 * hide and foreground first tell stateListener to switch to the paused state. Retry timing lives
 * here: repeated buffering starts schedule a 700 ms retry from the second attempt, error code 5
 * retries after 3000 ms, and other errors or failed buffering skip ahead unless playMode is 2.
 */
package com.lanvevan.app.presenter.history;

import android.text.TextUtils;

import com.lanvevan.app.entity.mv.MVEntity;

/**
 * state for BUFFERING
 */

public class BufferingPlaybackPresenter extends PlayerState {

    private static final String TAG = BufferingPlaybackPresenter.class.getSimpleName();

    protected BufferingPlaybackPresenter(){}

    protected static PlayerState instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards; this class
     * declares its own static field, so it holds only the buffering state.
     */
    protected static PlayerState getInstance() {
        if(instance == null) {
            instance = new BufferingPlaybackPresenter();
        }
        return instance;
    }

    @Override
    public final void onPrepared() {
    }

    @Override
    public final void onPlay() {
        presenter.onActivityResume();
    }

    @Override
    public final void onPlayAt(int position) {
        presenter.playAt(position, -1);
    }

    @Override
    public final void onPause() {
        stateListener.onStateChanged(PausedPlaybackPresenter.getInstance());
        presenter.onActivityPause();
    }

    @Override
    public final void onNext() {
        presenter.playNext();
    }

    @Override
    public final void onPrevious() {
        presenter.playPrevious();
    }

    @Override
    public final void onHidden() {
        stateListener.onStateChanged(PausedPlaybackPresenter.getInstance());
        presenter.onPlaybackHidden();
    }

    @Override
    public final void onBackground() {
    }

    @Override
    public final void onForeground() {
        stateListener.onStateChanged(PausedPlaybackPresenter.getInstance());
    }

    @Override
    public final void onCheckRetry() {
        // Retries only when a clip is loaded and either the floating view is showing or both lock
        // flags are true; && binds tighter than ||, so the two lock checks form one term.
        if (presenter.currentMv != null &&
                (presenter.isFloatingShowing() || presenter.isPlayEvenLocked() && presenter.isEvenLockedAllowed())) {
            presenter.playAt(-1, -1);
        }
    }

    @Override
    public final void onBuffering() {
        // Counter trace: the first call takes unstartCount from 0 to 1 and only restarts the
        // unstarted action; the second call takes it to 2 and also schedules the 700 ms retry.
        ++ presenter.unstartCount;
        // from the second start attempt on, schedule a quick retry
        if (presenter.unstartCount >= 2) {
            presenter.restartUnstartedRetry(700L);
        }
        presenter.restartUnstartedAction();
    }

    @Override
    public final void onBufferingFailed() {
        if (2 == presenter.playMode) {
            presenter.playAt(-1, -1);
        } else {
            presenter.playNext();
        }
    }

    @Override
    public final void onBufferingComplete() {
        // Pauses only when the floating view is hidden and both lock flags are false; the retry
        // action is reset in every case.
        if (!presenter.isFloatingShowing() &&
                (!presenter.isPlayEvenLocked() && !presenter.isEvenLockedAllowed())) {
            stateListener.onStateChanged(PausedPlaybackPresenter.getInstance());
            presenter.onActivityPause();
        }
        presenter.resetRetryAction();
    }

    @Override
    public final void onRestart() {
        presenter.restartUnstartedRetry(700L);
    }

    @Override
    public final void onBufferingStuck() {
        presenter.restartBufferingRetryAction();
    }

    @Override
    public final void onCompletion() {
    }

    @Override
    public final void onError(int extra) {
        MVEntity mLastMv = presenter.currentMv;
        // Errors are ignored when there is no current clip or its id is empty.
        if (null != mLastMv && !TextUtils.isEmpty(mLastMv.getId())) {
            if (5 == extra) {
               presenter.restartUnstartedRetry(3000L);
            } else {
               presenter.playNext();
            }
        }
    }
}
