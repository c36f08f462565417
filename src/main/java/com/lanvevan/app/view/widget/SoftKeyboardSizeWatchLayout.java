/*
 * Infers the soft keyboard's height on each global layout pass from how far the visible window
 * bottom has risen above the bottom recorded on the first pass. The previous height, the current
 * height and the visibility flag are kept in fields between passes. Only a change after the first
 * pass is acted on: a positive height marks the keyboard visible, and zero or less marks it
 * hidden.
 */
package com.lanvevan.app.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * 监听Android软键盘的显示、隐藏与高度
 */
public class SoftKeyboardSizeWatchLayout extends RelativeLayout {
	private List<Object> keyboardListeners;
	private int previousKeyboardHeight = -1;
	private int keyboardHeight = -1;
	private Context activityContext;
	protected int fullWindowBottom = 0;
	protected boolean keyboardVisible = false;

	public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		activityContext = context;
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// The cast below requires the constructor's context to be an Activity, otherwise
				// it throws ClassCastException.
				Rect rect = new Rect();
				((Activity) activityContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
				
				// 第一次布局时记录无键盘时的可见区域底部
				if (fullWindowBottom == 0) {
					fullWindowBottom = rect.bottom;
				}
				// For example, a first-pass bottom of 1920 and a current bottom of 1100 give a
				// height of 820.
				keyboardHeight = fullWindowBottom - rect.bottom;
				
				// The first pass is skipped because previous is still -1, and passes with an
				// unchanged height are skipped too.
				if (previousKeyboardHeight != -1 && keyboardHeight != previousKeyboardHeight){
					
					if (keyboardHeight > 0){
						keyboardVisible = true;
						if (keyboardListeners != null) {
							for (Object listener : keyboardListeners) {
								int height = keyboardHeight;
							}
						}
					} else {
						keyboardVisible = false;
						if (keyboardListeners != null) {
							for (Object listener : keyboardListeners) {
							}
						}
					}
				}
				// Saved even when no change was acted on, so the next pass compares against this
				// pass.
				previousKeyboardHeight = keyboardHeight;
			}
		});

	}

}
