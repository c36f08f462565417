/*
 * Handles player events while playback is paused, as the paused singleton among the playback
 * states. Play, seek, next, previous and going to the background switch stateListener to the
 * buffering state. Pause, buffering complete, buffering stuck and completion call onActivityPause
 * again without changing state, and the other events are ignored.
 */
package com.lanvevan.app.presenter.history;

/**
 * state for PAUSED
 */

public class PausedPlaybackPresenter extends PlayerState {

    private static final String TAG = PausedPlaybackPresenter.class.getSimpleName();

    protected PausedPlaybackPresenter(){}

    protected static PlayerState instance;

    protected static PlayerState getInstance() {
        if(instance == null) {
            instance = new PausedPlaybackPresenter();
        }
        return instance;
    }

    @Override
    public final void onPrepared() {
    }

    @Override
    public final void onPlay() {
        stateListener.onStateChanged(BufferingPlaybackPresenter.getInstance());
        presenter.onActivityResume();
    }

    @Override
    public final void onPlayAt(int position) {
        stateListener.onStateChanged(BufferingPlaybackPresenter.getInstance());
        presenter.playAt(position, -1);
    }

    @Override
    public final void onPause() {
        // Already paused, so only the presenter is told and the state stays.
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
        presenter.onPlaybackHidden();
    }

    /**
     * Moves to the buffering state without calling the presenter, so no playback is requested
     * here.
     */
    @Override
    public final void onBackground() {
        stateListener.onStateChanged(BufferingPlaybackPresenter.getInstance());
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

    /**
     * Pauses the presenter again; the stuck-buffer and completion handlers below make the same
     * call.
     */
    @Override
    public final void onBufferingComplete() {
        presenter.onActivityPause();
    }

    @Override
    public final void onRestart() {
    }

    @Override
    public final void onBufferingStuck() {
        presenter.onActivityPause();
    }

    @Override
    public final void onCompletion() {
        presenter.onActivityPause();
    }

    @Override
    public final void onError(int extra) {
    }

}
