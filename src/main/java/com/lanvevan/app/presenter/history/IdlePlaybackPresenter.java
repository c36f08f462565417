/*
 * Handles player events before anything is playing, as the idle singleton among the playback
 * states. Play, seek, next and previous commands first tell stateListener to switch to the
 * buffering state and then ask the presenter to load. Pause moves to the paused state, hide only
 * notifies the presenter, and all remaining events are ignored.
 */
package com.lanvevan.app.presenter.history;

/**
 * state for IDLE
 */

public class IdlePlaybackPresenter extends PlayerState {

    private static final String TAG = IdlePlaybackPresenter.class.getSimpleName();

    protected IdlePlaybackPresenter(){}

    protected static PlayerState instance;

    /**
     * Created on the first call and reused afterwards; the static field belongs to this class
     * alone.
     */
    protected static PlayerState getInstance() {
        if(instance == null) {
            instance = new IdlePlaybackPresenter();
        }
        return instance;
    }

    @Override
    public final void onPrepared() {
    }

    @Override
    public final void onPlay() {
        // The state switches before loading starts, as in onPlayAt, onNext and onPrevious, so the
        // buffering state is already current while the presenter loads.
        stateListener.onStateChanged(BufferingPlaybackPresenter.getInstance());
        presenter.playAt(-1, -1);
    }

    @Override
    public final void onPlayAt(int position) {
        stateListener.onStateChanged(BufferingPlaybackPresenter.getInstance());
        presenter.playAt(position, -1);
    }

    @Override
    public final void onPause() {
        stateListener.onStateChanged(PausedPlaybackPresenter.getInstance());
        presenter.onActivityPause();
    }

    @Override
    public final void onNext() {
        stateListener.onStateChanged(BufferingPlaybackPresenter.getInstance());
        presenter.playNext();
    }

    @Override
    public final void onPrevious() {
        stateListener.onStateChanged(BufferingPlaybackPresenter.getInstance());
        presenter.playPrevious();
    }

    @Override
    public final void onHidden() {
        // Unlike the buffering state, hiding here keeps the idle state.
        presenter.onPlaybackHidden();
    }

    @Override
    public final void onBackground() {
    }

    @Override
    public final void onForeground() {
    }

    @Override
    public final void onCheckRetry() {
    }

    @Override
    public final void onBuffering() {
    }

    @Override
    public final void onBufferingFailed() {
    }

    @Override
    public final void onBufferingComplete() {
    }

    @Override
    public final void onRestart() {
    }

    @Override
    public final void onBufferingStuck() {
    }

    @Override
    public final void onCompletion() {
    }

    @Override
    public final void onError(int extra) {
    }
}
