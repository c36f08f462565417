/*
 * Swipe-refresh layout that declines to intercept clearly horizontal drags, so horizontally
 * scrolling children keep them. All other events are decided by SwipeRefreshLayout.
 */
package com.lanvevan.app.view.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

	private int touchSlop;
	private float downX;

	public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Start x of the gesture, which each later MOVE is measured against.
			downX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float moveX = event.getX();
			// With a touch slop of 24 the limit is 84, so a drift of -90 has a magnitude of 90 and
			// is left to the child.
			float deltaX = moveX - downX;
			// 明显的横向滑动不拦截，交给子View处理
			if (Math.abs(deltaX) > touchSlop + 60) {
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		// Vertical and small moves fall through, so pull-to-refresh still works.
		return super.onInterceptTouchEvent(event);
	}
}
