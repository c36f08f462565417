/*
 * Puts the floating video window into a locked mode. In this mode the window fills the screen
 * under a gray overlay, the player is shrunk, and a slider is the only control. show() rebuilds
 * the layout and adds or updates the window through the WindowManager. The SeekBar callbacks then
 * turn a slow drag into an action: onProgressChanged enlarges the icon of the zone under the
 * thumb, and onStopTrackingTouch runs that zone's command on the presenter. The three callbacks
 * share lastProgress to force dragging, and a timer event from the Otto bus refreshes the time-off
 * label.
 */
package com.lanvevan.app.view.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvevan.app.R;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.TimedStateEvent;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.ViewUtils;
import com.lanvevan.app.youtubeplayer.TimeFormatter;
import com.lanvevan.app.youtubeplayer.YouTubePlayerView;
import com.squareup.otto.Subscribe;

public class FloatingStateLockScreen extends FloatingState implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = FloatingStateLockScreen.class.getSimpleName();
    @BindView(R.id.control_view)
    LinearLayout control_view;
    @BindView(R.id.title_bar)
    RelativeLayout titleLayout;
    @BindView(R.id.floating_tab_window)
    FloatingTabWindow floatingTabWindow;
    @BindView(R.id.video_control_container)
    LinearLayout content_container;
    @BindView(R.id.youtube_player)
    YouTubePlayerView youTubePlayerView;
    @BindView(R.id.lock_im)
    ImageView lockIm;
    @BindView(R.id.lock_im_bottom)
    ImageView lockImBottom;
    @BindView(R.id.lock_play)
    ImageView lockPlay;
    @BindView(R.id.lock_play_previous)
    ImageView lockPlayPrevious;
    @BindView(R.id.lock_play_next)
    ImageView lockPlayNext;
    @BindView(R.id.lock_close)
    ImageView lockClose;
    @BindView(R.id.lock_seek_bar)
    SeekBar lockSeekBar;
    @BindView(R.id.lock_screen_layout)
    RelativeLayout lockScreenLayout;
    @BindView(R.id.gray_layout)
    RelativeLayout gray_layout;
    @BindView(R.id.lock_title)
    TextView lock_title;
    @BindView(R.id.slide_tip_tv)
    TextView slide_tip_tv;
    @BindView(R.id.video_title_layout)
    RelativeLayout video_title_layout;
    @BindView(R.id.timeTv)
    TextView timeOff_tv;
    @BindView(R.id.time_lock)
    LinearLayout time_lock;
    @BindView(R.id.youtube_player_im)
    ImageView player_im;
    @BindView(R.id.youtube_player_tv)
    TextView player_tv;

    /**
     * Last accepted slider position, from 0 to the bar's max. onProgressChanged measures every
     * upward jump against it, and onStartTrackingTouch restores it.
     */
    private int lastProgress;
    /**
     * Holds the same presenter that is passed to the superclass; the slider commands call through
     * this field.
     */
    MvPlayerPresenter presenter;
    private Context context;
    private WindowManager windowManager;

    @Override
    public final String getWindowName() {
        return "lockScreen";
    }

    public FloatingStateLockScreen(FloatingVideoWindow windowView, MvPlayerPresenter playerPresenter) {
        super(windowView, playerPresenter);
        presenter = playerPresenter;
        EventBusHelper.init();
        EventBusHelper.register(this);
        ButterKnife.bind(this, windowView);
        this.context = windowView.getContext();
        this.windowManager = (WindowManager) windowView.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public final void show() {
        super.show();
        time_lock.setVisibility(View.VISIBLE);
        lockSeekBar.setOnSeekBarChangeListener(this);
        video_title_layout.setVisibility(View.GONE);
        // Locking the player goes together with hiding the normal title bar, tab window and
        // control container below.
        youTubePlayerView.setLocked(true);
        lockSeekBar.setMax(100);
        lockSeekBar.setProgress(0);
        lock_title.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.GONE);
        floatingTabWindow.setVisibility(View.GONE);
        content_container.setVisibility(View.GONE);
        lockScreenLayout.setVisibility(View.VISIBLE);
        gray_layout.setVisibility(View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(control_view, View.GONE);
        // 240x135 dp is a 16:9 frame, moved down by a 120 dp top margin. player_im receives the
        // same params object, so both views share size and margin.
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) youTubePlayerView.getLayoutParams();
        params.width = ViewUtils.dpToPx(240.0F);
        params.height = ViewUtils.dpToPx(135.0F);
        params.topMargin = ViewUtils.dpToPx(120.0F);
        youTubePlayerView.setLayoutParams(params);
        player_im.setLayoutParams(params);
        player_tv.setVisibility(View.INVISIBLE);

        // Reuses the params the view already carries. Otherwise new ones are built with the
        // presenter's window type, RGBA_8888 pixels and hardware acceleration.
        windowParams = (WindowManager.LayoutParams) videoWindow.getLayoutParams();
        if (windowParams == null) {
            windowParams = new WindowManager.LayoutParams(playerPresenter.getWindowType());
            windowParams.format = PixelFormat.RGBA_8888;
            windowParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        }
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Clearing FLAG_NOT_FOCUSABLE lets this full-screen window take focus.
        windowParams.flags = windowParams.flags & ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        videoWindow.setLayoutParams(windowParams);
        // updateViewLayout only works on an attached view, and addView fails on one that is
        // already attached, so the parent decides which call is made.
        if (videoWindow.getParent() != null) {
            windowManager.updateViewLayout(videoWindow, videoWindow.getLayoutParams());
        } else {
            windowManager.addView(videoWindow, videoWindow.getLayoutParams());
        }
    }

    @Override
    public final void onHide() {
        super.onHide();
    }

    /**
     * Returns false for every key, so Back and all other keys go unconsumed while the lock screen
     * is up.
     */
    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * With max 100, max/9 is 11 by integer division: from lastProgress 20, a move to 31 is kept
     * but 32 snaps back to 20. Moves downward are always accepted.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Jumps of more than a ninth of the bar are rejected, so the slider has to be dragged
        if (progress > (lastProgress + (lockSeekBar.getMax() / 9))) {
            lockSeekBar.setProgress(lastProgress);
            return;
        }
        lockSeekBar.setProgress(progress);
        lastProgress = progress;
        // All four icons are reset to normal size first, so at most one stays enlarged after the
        // branch below.
        lockPlay.animate().scaleX(1.0f).scaleY(1.0f);
        lockPlayPrevious.animate().scaleX(1.0f).scaleY(1.0f);
        lockPlayNext.animate().scaleX(1.0f).scaleY(1.0f);
        lockClose.animate().scaleX(1.0f).scaleY(1.0f);
        // Zones match onStopTrackingTouch: 31–47 play, 49–65 previous, 67–83 next, and 85 upward
        // close. The values 48, 66 and 84, and anything up to 30, enlarge nothing. setDuration(0)
        // makes the change instant.
        if (progress > 30 && progress < 48) {
            lockPlay.animate().scaleX(1.5f).scaleY(1.5f).setDuration(0);
        } else if (progress > 48 && progress < 66) {
            lockPlayPrevious.animate().scaleX(2.0f).scaleY(2.0f).setDuration(0);
        } else if (progress > 66 && progress < 84) {
            lockPlayNext.animate().scaleX(2.0f).scaleY(2.0f).setDuration(0);
        } else if (progress > 84) {
            lockClose.animate().scaleX(1.5f).scaleY(1.5f).setDuration(0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A new touch puts the thumb back at the last accepted position and swaps the slide hint
        // for the control icons.
        lockSeekBar.setProgress(lastProgress);
        ViewUtils.setVisibilityIfChanged(slide_tip_tv, View.GONE);
        ViewUtils.setVisibilityIfChanged(control_view, View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ViewUtils.setVisibilityIfChanged(slide_tip_tv, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(control_view, View.GONE);
        int progress = seekBar.getProgress();
        // Releasing anywhere below the max drops the slider back to 0, so each command needs a
        // fresh drag from the start. At the max, lastProgress is left as it was.
        if (progress != seekBar.getMax()) {
            lastProgress = 0;
            lockSeekBar.setProgress(lastProgress);
        }
        new StringBuilder("onStopTrackingTouch : ").append(progress);
        // Uses the same zones as the highlights. The play zone calls stop() when isStateCurrent()
        // is true and resume() otherwise. Above 84, the main activity is opened with type bottom.
        if (progress > 30 && progress < 48) {
            if (presenter.isStateCurrent()) {
                presenter.stop();
            } else {
                presenter.resume();
            }
        } else if (progress > 48 && progress < 66) {
            presenter.previous();
        } else if (progress > 66 && progress < 84) {
            presenter.next();
        } else if (progress > 84) {
            playerPresenter.openMainActivityWithType(context, "bottom");
        }
        // Once the chosen action has run, the bar always returns to 0.
        seekBar.setProgress(0);
    }

    @Subscribe
    public void onTimedStateEvent(TimedStateEvent event) {
        String specialTimeDescription = "";
        boolean enabled = event.enabled;
        long timeLeft = event.time;
        if (enabled) {
            specialTimeDescription = TimeFormatter.format(timeLeft) + context.getString(R.string.time_off_music);
        }
        timeOff_tv.setText(specialTimeDescription);
    }
}
