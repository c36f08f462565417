package com.lanvevan.app.view.floating;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.lanvevan.app.presenter.history.MvPlayerPresenter;

/**
 * Base of the floating window's display states (hide, alert, window, bottom, lockScreen,
 * fullscreen). FloatingVideoWindow.enterState calls onExit on the old state and onEnter on the new
 * one; by default these show and hide the state. Touches and keys reach the current state first.
 */
public abstract class FloatingState {

    public final FloatingVideoWindow window;
    /**
     * videoWindow and playerPresenter hold the same objects as window and presenter.
     */
    public final FloatingVideoWindow videoWindow;
    public final MvPlayerPresenter presenter;
    public final MvPlayerPresenter playerPresenter;
    public WindowManager windowManager;
    public WindowManager.LayoutParams windowLayoutParams;
    public WindowManager.LayoutParams windowParams;

    // Drag bookkeeping: where the finger went down, and the last position of a dragged window.
    public int touchX, touchY, lastX, lastY;
    public int touchSlop;
    /**
     * Starts equal to touchSlop.
     */
    public int moveThreshold;
    public boolean isDragging, isTouchMoved;

    /**
     * False until setWindowActive(true) is called.
     */
    private boolean active;

    public FloatingState(FloatingVideoWindow window, MvPlayerPresenter presenter) {
        this.window = window;
        this.videoWindow = window;
        this.presenter = presenter;
        this.playerPresenter = presenter;
        // Fetched once from the window's context. The layout params are not set here.
        this.windowManager = (WindowManager) window.getContext().getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(window.getContext()).getScaledTouchSlop();
        moveThreshold = touchSlop;
    }

    /**
     * By default, entering just shows the state and exiting just hides it.
     */
    public void onEnter() {
        show();
    }

    public void onExit() {
        hide();
    }

    public void show() {
        new StringBuilder("show state:").append(getStateName());
    }

    /**
     * Hiding goes through onHide, so subclasses put their hiding work there.
     */
    public void hide() {
        onHide();
    }

    public void onHide() {
    }

    /**
     * The key FloatingVideoWindow.enterState takes for this state.
     */
    public String getStateName() {
        return getWindowName();
    }

    public String getWindowName() {
        return "";
    }

    /**
     * Active marks a window that keeps playing without being shown (hidden or locked playback).
     */
    public void setWindowActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Every touch on the window comes here first; true consumes it.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Touches on the player container; true consumes them, false lets a tap click it.
     */
    public boolean onTouch(MotionEvent event) {
        return false;
    }

    /**
     * Key events on the window; true consumes them.
     */
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean shouldKeepWindow() {
        return false;
    }

    public boolean shouldHandleBack() {
        return false;
    }

    /**
     * The screen stays on while the state shows real playback.
     */
    public void updatePlayingState(boolean playing) {
        window.setKeepScreenOn(playing);
    }
}
