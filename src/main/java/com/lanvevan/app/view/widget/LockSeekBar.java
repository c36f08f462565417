/*
 * A SeekBar that swallows touches unless the finger has moved at least 100 px to the right of
 * where it went down. dispatchTouchEvent records the down point and consumes every event without
 * passing it on until a move reaches that distance. It then sets dragging and forwards the move.
 * An up is forwarded only while dragging, which it clears. The SeekBar itself never receives the
 * down event.
 */
package com.lanvevan.app.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class LockSeekBar extends SeekBar {
    private float downX = 0.0f;
    private float downY = 0.0f;
    private boolean dragging = false;

    public LockSeekBar(Context context) {
        super(context);
    }

    public LockSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int pos = getProgress();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!this.dragging) {
                // Without a qualifying drag the up is consumed too, so a tap on the bar changes
                // nothing.
                return true;
            }
            this.dragging = false;
            return super.dispatchTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
            this.dragging = false;
            return true;
        } else if (event.getAction() != MotionEvent.ACTION_MOVE || event.getX() - this.downX < 100.0f) {
            return true;
        } else {
            this.dragging = true;
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int pos = getProgress();
        }
        return super.onTouchEvent(event);
    }
}
