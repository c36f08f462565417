/*
 * Playback control bar for music videos: play/pause, next, previous, play mode, an add-or-lock
 * button and a seek bar with elapsed and total time. The bar does not play anything itself. It
 * drives the injected MvPlayerPresenter and follows its state through UserPlayingEvent on the
 * event bus. setup() must run first because it binds the views, performs injection, creates the
 * seek bar and registers this control with the presenter. Buttons either act on the presenter's
 * current list or, when needsReloadPlaylist() says so, load this view's own playlist at a stepped
 * position through startPlay().
 */
package com.lanvevan.app.view.mv;

import android.view.ViewGroup;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.TextEvent;
import com.lanvevan.app.event.UserPlayingEvent;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.view.dialog.MenuDialog;
import com.lanvevan.app.youtubeplayer.TimeFormatter;

import java.util.Collections;
import java.util.List;

public class VideoControlView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = VideoControlView.class.getSimpleName();

    @BindView(R.id.play_mode)ImageView modeView;
    @BindView(R.id.play)ImageView playButton;
    @BindView(R.id.play_next)ImageView play_window_next;
    @BindView(R.id.play_previous)ImageView play_window_previous;
    @BindView(R.id.add_album)ImageView addAlbum;
    @BindView(R.id.play_progress)RelativeLayout seekBarContainer;
    @BindView(R.id.play_total_time)TextView totalTimeView;
    @BindView(R.id.play_current_time)TextView currentTimeView;
    @BindView(R.id.info_im)ImageView info_im;

    /**
     * Guards setup() so it runs once; onPlayingEvent also ignores events until it is true.
     */
    private boolean initialized;
    /**
     * Chosen on the first setup() call; later calls cannot change it.
     */
    private boolean fmControl;
    private SeekBar seekBar;
    /**
     * The list startPlay() indexes into; it stays null until setPlaylist() gets a non-empty list.
     */
    private List<MVEntity> playlist;
    /**
     * Index into playlist. It is taken from the latest accepted UserPlayingEvent and stepped by
     * startPlay().
     */
    private int position;

    public VideoControlView(Context context) {
        super(context);
    }

    public VideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Inject
    MvPlayerPresenter playPresenter;
    @Inject
    MVPresenter mvPresenter;

    /**
     * Only the first call has any effect, and its isFmControl argument picks the icons, the
     * visibility of the mode button and which presenter field refers back to this view.
     */
    public final void setup(boolean isFmControl) {
        if (!initialized) {
            initialized = true;
            ButterKnife.bind(this);
            ((MainApplication) getContext().getApplicationContext()).appComponent.inject(this);
            // The seek bar is created here rather than bound, so setDuration() and setProgress()
            // need setup() to have run first.
            seekBar = new SeekBar(getContext());
            seekBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            seekBar.setOnSeekBarChangeListener(this);
            seekBarContainer.addView(seekBar);

            fmControl = isFmControl;
            if (fmControl) {
                addAlbum.setImageResource(R.mipmap.video_icon_addalbum);
                modeView.setVisibility(INVISIBLE);
                play_window_next.setImageResource(R.mipmap.video_icon_paly_next);
                play_window_previous.setImageResource(R.mipmap.video_icon_paly_pre);
                // Gives the presenter a reference to this view as its FM control; the non-FM
                // branch fills controlView instead.
                playPresenter.fmControlView = this;
            } else {
                addAlbum.setImageResource(R.mipmap.icon_lock);
                modeView.setVisibility(VISIBLE);
                playPresenter.controlView = this;
            }
            info_im.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    InfoActivity.start(getContext());
                }
            });
            // Registers for bus events so onPlayingEvent can receive UserPlayingEvent.
            EventBusHelper.getInstance().register(this);
        }
    }

    public void setPlaylist(List<MVEntity> playlist) {
        // A null or empty list is rejected and the previous playlist is kept.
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
     * The maximum uses the same units as the progress values that onStopTrackingTouch passes to
     * seekTo().
     */
    public void setDuration(int max) {
        new StringBuilder("setDuration:").append(max);
        seekBar.setMax(max);
        totalTimeView.setText(TimeFormatter.format(max));
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
        currentTimeView.setText(TimeFormatter.format(progress));
    }

    @OnClick(R.id.play_next)
    public void onNextClick() {
        // Needing a reload means loading this view's own playlist one step ahead; otherwise the
        // presenter advances through its current list.
        boolean needReloadPlaylist = needsReloadPlaylist();
        new StringBuilder("onNextClick needReloadPlaylist:").append(needReloadPlaylist);
        if (needsReloadPlaylist()) {
            startPlay(+1);
        } else {
            // When no reload is needed, next and previous go to the presenter's next and
            // previous.
            playPresenter.next();
        }
    }

    @OnClick(R.id.play_previous)
    public void onPreviousClick() {
        boolean needReloadPlaylist = needsReloadPlaylist();
        new StringBuilder("onPreviousClick needReloadPlaylist:").append(needReloadPlaylist);
        if (needsReloadPlaylist()) {
            startPlay(-1);
        } else {
            playPresenter.previous();
        }
    }

    @OnClick(R.id.add_album)
    public void onAddAlbumClick() {
        // In FM mode the menu dialog for the current MV is shown, and if that throws, MainActivity
        // is started with "ALERT" and the same MV. Otherwise the button posts a lockScreen text
        // event.
        if (fmControl) {
            try {
                new MenuDialog(getContext(), playPresenter.currentMv).show();
            } catch (Exception e) {
                MainActivity.start(getContext(), "ALERT", playPresenter.currentMv);
            }
        } else {
            EventBusHelper.getInstance().post(new TextEvent("lockScreen"));
        }
    }

    // Cycles the play mode: 1 in order -> 2 single -> 3 random -> 1 in order
    @OnClick(R.id.play_mode)
    public void onPlayModeClick() {
        // Any mode other than 1, 2 or 3 goes through the default case unchanged and is written
        // back and saved as it was.
        int newMode = playPresenter.playMode;
        new StringBuilder("onPlayModeClick current mode:").append(newMode);
        switch (newMode) {
            case 1: {
                newMode = 2;
                modeView.setImageResource(R.mipmap.video_icon_play_single);
                break;
            }
            case 2: {
                newMode = 3;
                modeView.setImageResource(R.mipmap.video_icon_play_random);
                // Moving to random shuffles the presenter's own list in place and hands it back
                // with the same current MV. If that list is null or empty, the method returns
                // before the new mode is stored or saved.
                List<MVEntity> playlist = playPresenter.playlist;
                if (playlist == null || playlist.isEmpty()) {
                    return;
                }
                Collections.shuffle(playlist);
                playPresenter.setPlaylist(playlist, playPresenter.currentMv,
                        StringUtils.getTypeString(playPresenter.playlistType));
                playPresenter.postPlayStateEvent();
                break;
            }
            case 3: {
                newMode = 1;
                modeView.setImageResource(R.mipmap.video_icon_play_order);
                break;
            }
                default: break;
        }
        MvPlayerPresenter presenter = playPresenter;
        new StringBuilder("setPlayMode:").append(newMode);
        presenter.playMode = newMode;
        // The mode is saved in the presenter's preferences under a fixed key, as well as set on
        // the presenter.
        presenter.prefs.putInt("B0F499FC0F9287EA82135C1C4F18196B", newMode);
    }

    @OnClick(R.id.play)
    public void onPlayClick() {
        boolean needReloadPlaylist = needsReloadPlaylist();
        new StringBuilder("onPlayClick needReloadPlaylist:").append(needReloadPlaylist);
        // When a reload is needed, startPlay(0) loads this view's playlist at the current
        // position; otherwise the tap toggles between stop and resume and updates the icon to
        // match.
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
        // A reload is needed when the floating player is not showing, or when this is the FM
        // control but the presenter holds a non-FM list. For example, showing the window with a
        // non-FM list gives false for the normal control and true for the FM control.
        return !isShowing || (fmControl && !playPresenter.isFmPlaylist());
    }

    @com.squareup.otto.Subscribe
    public void onPlayingEvent(UserPlayingEvent event) {
        new StringBuilder("onPlayingEvent event:").append(event);
        // Events are ignored before setup() and whenever this control's FM mode differs from the
        // kind of list the presenter holds, so the FM bar and the normal bar each follow only
        // their own playback.
        if (!initialized || fmControl != playPresenter.isFmPlaylist()) {
            return;
        }
        position = event.position;
        playButton.setImageResource(
                playPresenter.isStateCurrent() ? R.mipmap.video_icon_stop : R.mipmap.video_icon_play);
    }

    private void startPlay(int offset) {
        // With no playlist of its own, the view asks MVPresenter to load FM tracks and does not
        // start playback.
        if (playlist == null || playlist.size() <= 0) {
            mvPresenter.loadFmTracks();
            return;
        }
        new StringBuilder("startPlay offset:").append(offset).append(" mPosition:").append(position)
            .append(" mPlaylist.size:").append(playlist.size());
        // Only -1, 0 and +1 are accepted, so the wrap below only has to handle stepping one past
        // either end.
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
        // The FM control always labels its list "fm"; the normal control reuses the presenter's
        // current playlist type.
        String type = fmControl ? "fm" : StringUtils.getTypeString(playPresenter.playlistType);
        playPresenter.setPlaylist(playlist, playlist.get(position), type);
        // The context must be an Activity, because the floating window is shown from it.
        playPresenter.showFloatingWindow((Activity) getContext(), true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for user drags and for setProgress() alike, so the elapsed-time label follows the
        // thumb while dragging.
        currentTimeView.setText(TimeFormatter.format(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MvPlayerPresenter presenter = playPresenter;
        int progress = seekBar.getProgress();
        // A seek is sent only when the presenter has an active player and a current MV; otherwise
        // the thumb stays where it was dropped.
        if (presenter.activePlayer != null && presenter.currentMv != null) {
            presenter.activePlayer.seekTo(progress);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for bus events again each time the view is attached; onDetachedFromWindow
        // unregisters.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }
}
