/*
 * Connects VideoFullControlView's play, next and previous buttons to their layout ids and sends
 * taps to onPlayClick, onNextClick and onPreviousClick. Each view is found once and is used both
 * for the typed field and for the listener. unbind() clears the fields and removes the three
 * listeners.
 */
package com.lanvevan.app.view.mv;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class VideoFullControlView_ViewBinding<T extends VideoFullControlView> implements Unbinder {
	protected T target;
	private View playView;
	private View nextView;
	private View previousView;

	public VideoFullControlView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Lookup throws if R.id.play is absent, because each of these views is required.
		view = Utils.findRequiredView(source, R.id.play, "field 'playButton' and method 'onPlayClick'");
		target.playButton = Utils.castView(view, R.id.play, "field 'playButton'", ImageView.class);
		playView = view;
		// DebouncingOnClickListener drops a click that arrives before the previous one has been
		// handled, so one quick double tap toggles play only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onPlayClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.play_next, "field 'play_window_next' and method 'onNextClick'");
		target.play_window_next = Utils.castView(view, R.id.play_next, "field 'play_window_next'", ImageView.class);
		nextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onNextClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.play_previous, "field 'play_window_previous' and method 'onPreviousClick'");
		target.play_window_previous = Utils.castView(view, R.id.play_previous, "field 'play_window_previous'", ImageView.class);
		previousView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onPreviousClick();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind() finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.playButton = null;
		target.play_window_next = null;
		target.play_window_previous = null;

		// Removing each listener drops its reference to the control view.
		playView.setOnClickListener(null);
		playView = null;
		nextView.setOnClickListener(null);
		nextView = null;
		previousView.setOnClickListener(null);
		previousView = null;
	}
}
