/*
 * Compact play, next and previous controls for full-screen video, using the same presenter-driven
 * logic as VideoControlView. Buttons either act on MvPlayerPresenter's current list or, when a
 * reload is needed, start this view's own playlist at a stepped, wrapped position. The view fields
 * are assigned by VideoFullControlView_ViewBinding, fmControl is public and set by callers, and
 * bus registration follows window attach and detach.
 */
package com.lanvevan.app.view.mv;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvevan.app.R;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.UserPlayingEvent;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.StringUtils;

import java.util.List;

public class VideoFullControlView extends RelativeLayout {
	private static final String TAG = VideoFullControlView.class.getSimpleName();

	@BindView(R.id.play)
	ImageView playButton;
	@BindView(R.id.play_next)
	ImageView play_window_next;
	@BindView(R.id.play_previous)
	ImageView play_window_previous;

	/**
	 * Index into playlist, taken from UserPlayingEvent and stepped by startPlay().
	 */
	private int position;
	/**
	 * Public so callers can pick FM behaviour; it decides both which events are accepted and the
	 * list type passed to the presenter.
	 */
	public boolean fmControl;
	private List<MVEntity> playlist;

	public VideoFullControlView(Context context) {
		super(context);
	}

	public VideoFullControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoFullControlView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Inject
	MvPlayerPresenter playPresenter;
	@Inject
	MVPresenter mvPresenter;

	/**
	 * A null or empty list is rejected and the previous playlist is kept.
	 */
	public void setPlaylist(List<MVEntity> playlist) {
		if (playlist == null || playlist.isEmpty()) {
			new StringBuilder("invalid playlist:").append(playlist);
		} else {
			this.playlist = playlist;
		}
	}

	public void setPaused(boolean isPaused) {
		new StringBuilder("setPaused isPaused:").append(isPaused);
		playButton.setImageResource(
				isPaused ? R.mipmap.video_icon_play : R.mipmap.video_icon_stop);
	}

	/**
	 * When no reload is needed, next and previous go to the presenter's next and previous.
	 */
	@OnClick(R.id.play_next)
	public void onNextClick() {
		boolean needReloadPlaylist = needsReloadPlaylist();
		new StringBuilder("onNextClick needReloadPlaylist:").append(needReloadPlaylist);
		if (needsReloadPlaylist()) {
			startPlay(+1);
		} else {
			playPresenter.next();
		}
	}

	@OnClick(R.id.play_previous)
	public void onPreviousClick() {
		// If a reload is needed, the playlist is loaded one step back, wrapping from 0 to the last
		// item; otherwise the presenter steps back.
		boolean needReloadPlaylist = needsReloadPlaylist();
		new StringBuilder("onPreviousClick needReloadPlaylist:").append(needReloadPlaylist);
		if (needsReloadPlaylist()) {
			startPlay(-1);
		} else {
			playPresenter.previous();
		}
	}

	@OnClick(R.id.play)
	public void onPlayClick() {
		// When a reload is needed, this view's playlist is loaded at the current position;
		// otherwise the tap toggles between stop and resume and updates the icon to match.
		boolean needReloadPlaylist = needsReloadPlaylist();
		new StringBuilder("onPlayClick needReloadPlaylist:").append(needReloadPlaylist);
		if (needsReloadPlaylist()) {
			startPlay(0);
		} else {
			if (playPresenter.isStateCurrent()) {
				playPresenter.stop();
				playButton.setImageResource(R.mipmap.video_icon_play);
			} else {
				playPresenter.resume();
				playButton.setImageResource(R.mipmap.video_icon_stop);
			}
		}
	}

	private boolean needsReloadPlaylist() {
		boolean isShowing = playPresenter.isFloatingShowing();
		new StringBuilder("needReloadPlaylist isShowing:").append(isShowing)
				.append(" mIsFmControl:").append(fmControl)
				.append(" mPlayPresenter.isFmPlaying():").append(playPresenter.isFmPlaylist());
		// True when the floating window is hidden, or when this is an FM control while the
		// presenter holds a non-FM list.
		return !isShowing || (fmControl && !playPresenter.isFmPlaylist());
	}

	@com.squareup.otto.Subscribe
	public void onPlayingEvent(UserPlayingEvent event) {
		new StringBuilder("onPlayingEvent event:").append(event);
		// Events are accepted only while fmControl matches the presenter's list kind; there is no
		// initialized check here, so playButton must already be bound.
		if (fmControl != playPresenter.isFmPlaylist()) {
			return;
		}
		position = event.position;
		playButton.setImageResource(
				playPresenter.isStateCurrent() ? R.mipmap.video_icon_stop : R.mipmap.video_icon_play);
	}

	private void startPlay(int offset) {
		// With no playlist, FM tracks are requested from MVPresenter and nothing plays yet.
		if (playlist == null || playlist.size() <= 0) {
			mvPresenter.loadFmTracks();
			return;
		}
		new StringBuilder("startPlay offset:").append(offset).append(" mPosition:").append(position)
				.append(" mPlaylist.size:").append(playlist.size());
		if (offset < -1 || offset > +1) {
			new StringBuilder("invalid offset:").append(offset);
			return;
		}
		position = position + offset;
		// Stepping back from 0 lands on the last item and stepping past the end on the first; for
		// example with size 5, position -1 becomes 4 and position 5 becomes 0.
		if (position == -1) {
			position = playlist.size() - 1;
		} else if (position >= playlist.size()) {
			position = 0;
		}
		// The FM control uses the list type "fm"; otherwise it reuses the presenter's current
		// type.
		String type = fmControl ? "fm" : StringUtils.getTypeString(playPresenter.playlistType);
		playPresenter.setPlaylist(playlist, playlist.get(position), type);
		playPresenter.showFloatingWindow((Activity) getContext(), true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Subscribed only while attached, so UserPlayingEvent does not reach a detached view.
		EventBusHelper.getInstance().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusHelper.getInstance().unregister(this);
	}
}
