package com.lanvevan.app.view.floating;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler of the player container: the current state sees the touch first (the bottom
 * state turns swipes into track changes); an unconsumed tap clicks the container.
 */
public final class PlayerTouchListener implements View.OnTouchListener {
    final FloatingVideoWindow window;

    public PlayerTouchListener(FloatingVideoWindow window) {
        this.window = window;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // With no current state, or when the state declines, false is returned and a tap reaches
        // the container's click.
        return window.currentState != null && window.currentState.onTouch(event);
    }
}
