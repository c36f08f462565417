package com.lanvevan.app.presenter.history;

/**
 * Base of the player state machine (idle, buffering, paused). The presenter's commands and the
 * players' events are dispatched to the current state's hooks; a state moves on through
 * stateListener.onStateChanged.
 *
 * The commands: resume plays, stop pauses, next and previous step through the list, reset and
 * playAt play an item, finish closes the window.
 */
public abstract class PlayerState {

    /**
     * Shared by the three singletons, because getInstance takes no arguments.
     */
    protected static MvPlayerPresenter presenter;
    /**
     * These fields are static, so a later create replaces the presenter and listener for every
     * state.
     */
    protected static StateChangeListener stateListener;

    public interface StateChangeListener {
        void onStateChanged(PlayerState newState);
    }

    /**
     * Sets the presenter and listener of every state and returns the idle state.
     */
    public static PlayerState create(MvPlayerPresenter mvPlayerPresenter, StateChangeListener listener) {
        presenter = mvPlayerPresenter;
        stateListener = listener;
        // The start state is always idle.
        return IdlePlaybackPresenter.getInstance();
    }

    public void enter() {
        new StringBuilder("enter:").append(getClass().getSimpleName());
    }

    // commands

    public final void resume() {
        onPlay();
    }

    public final void stop() {
        onPause();
    }

    public final void next() {
        onNext();
    }

    public final void previous() {
        onPrevious();
    }

    /**
     * reset and playAt both pass the same position to onPlayAt.
     */
    public final void reset(int position) {
        onPlayAt(position);
    }

    public final void playAt(int position) {
        onPlayAt(position);
    }

    public final void finish() {
        onHidden();
    }

    // player events

    /** cued (5) */
    public final void onCued() {
        // Each player event goes to one hook, for example onPlaying calls onBufferingComplete and
        // onEnded calls onBufferingFailed. The event methods are final, so a state overrides the
        // hook.
        onPrepared();
    }

    /** unstarted (-1) */
    public final void onUnstarted() {
        onRestart();
    }

    /** playing (1) */
    public final void onPlaying() {
        onBufferingComplete();
    }

    /** ended (0), or the local player's completion */
    public final void onEnded() {
        onBufferingFailed();
    }

    /** paused (2) */
    public final void onPaused() {
        onBufferingStuck();
    }

    /** player shown (-200) */
    public final void onShown() {
        // Showing the player runs the retry check.
        onCheckRetry();
    }

    public final void onVideoEnded() {
        onCompletion();
    }

    // hooks

    public abstract void onPrepared();

    /**
     * A state reacts in its hooks and moves on by passing the next singleton to
     * stateListener.onStateChanged.
     */
    public abstract void onPlay();

    public abstract void onPlayAt(int position);

    public abstract void onPause();

    public abstract void onNext();

    public abstract void onPrevious();

    /** player hidden (-100), or finish */
    public abstract void onHidden();

    public abstract void onBackground();

    public abstract void onForeground();

    public abstract void onCheckRetry();

    /** buffering (3) */
    public abstract void onBuffering();

    public abstract void onBufferingFailed();

    public abstract void onBufferingComplete();

    public abstract void onRestart();

    public abstract void onBufferingStuck();

    public abstract void onCompletion();

    public abstract void onError(int extra);
}
