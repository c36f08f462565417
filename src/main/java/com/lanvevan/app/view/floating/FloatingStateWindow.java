/*
 * Puts the floating video window into its normal, unlocked mode: a full-screen window showing the
 * title bar, tab window and control container, with the player stretched to full width. show()
 * sets visibility from two presenter flags, wires the title-bar buttons, resizes the player, and
 * adds or updates the window through the WindowManager. The time-off, search and back buttons each
 * post a TextEvent with bottom on the Otto bus. The Back key and timer events are handled here as
 * well.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.TimeOffActivity;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.TextEvent;
import com.lanvevan.app.event.TimedStateEvent;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.ViewUtils;
import com.lanvevan.app.view.search.SearchViewActivity;
import com.lanvevan.app.youtubeplayer.TimeFormatter;
import com.lanvevan.app.youtubeplayer.YouTubePlayerView;
import com.squareup.otto.Subscribe;

public class FloatingStateWindow extends FloatingState {
    private static final String TAG = FloatingStateWindow.class.getSimpleName();
    @BindView(R.id.close_im)
    ImageView close_im;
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
    @BindView(R.id.lock_screen_layout)
    RelativeLayout lockScreenLayout;
    @BindView(R.id.gray_layout)
    RelativeLayout gray_layout;
    @BindView(R.id.lock_title)
    TextView lock_title;
    @BindView(R.id.video_title_layout)
    RelativeLayout video_title_layout;
    @BindView(R.id.fullscreen)
    ImageView fullscreen;
    @BindView(R.id.search)
    ImageView searchIm;
    @BindView(R.id.timeOff_tv)
    TextView timeOff_tv;
    @BindView(R.id.timeOff_im)
    ImageView timeOff_im;
    @BindView(R.id.switch_im)
    TextView switch_im;
    @BindView(R.id.backbottom)
    ImageView back_bottom;
    @BindView(R.id.appicon_im)
    TextView appicon_im;
    @BindView(R.id.youtube_player_im)
    ImageView player_im;
    @BindView(R.id.youtube_player_tv)
    TextView player_tv;
    @BindView(R.id.youtube_play_pause)
    ImageView youtube_play_pause;

    /**
     * Taken from the window view's context and used only to attach or relayout videoWindow.
     */
    private WindowManager windowManager;

    @Override
    public final String getWindowName() {
        return "window";
    }

    public FloatingStateWindow(FloatingVideoWindow windowView, MvPlayerPresenter playerPresenter) {
        super(windowView, playerPresenter);
        EventBusHelper.init();
        EventBusHelper.register(this);
        ButterKnife.bind(this, windowView);
        this.windowManager = (WindowManager) windowView.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public final void show() {
        super.show();
        video_title_layout.setVisibility(View.GONE);
        // Undoes the lock that FloatingStateLockScreen.show() puts on the player.
        youTubePlayerView.setLocked(false);
        // INVISIBLE rather than GONE keeps switch_im's space in the layout when downloading is not
        // allowed.
        if (playerPresenter.isDownloadingAllowed()) {
            switch_im.setVisibility(View.VISIBLE);
        } else {
            switch_im.setVisibility(View.INVISIBLE);
        }
        timeOff_tv.setVisibility(View.VISIBLE);
        timeOff_im.setVisibility(View.VISIBLE);
        // Every show() sets these listeners again, replacing the ones from earlier calls rather
        // than adding to them.
        timeOff_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                TimeOffActivity.start(youTubePlayerView.getContext());
                EventBusHelper.init();
                EventBusHelper.post(new TextEvent("bottom"));
            }
        });
        searchIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The search key stays null when there is no current video or it has no snippet;
                // otherwise it is the video's title.
                String key = null;
                if (playerPresenter.currentMv != null && playerPresenter.currentMv.getSnippet() != null) {
                    key = playerPresenter.currentMv.getSnippet().getTitle();
                }
                SearchViewActivity.start(youTubePlayerView.getContext(), key);
                EventBusHelper.init();
                EventBusHelper.post(new TextEvent("bottom"));
            }
        });
        back_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                EventBusHelper.init();
                EventBusHelper.post(new TextEvent("bottom"));
            }
        });
        lock_title.setVisibility(View.GONE);
        youtube_play_pause.setVisibility(View.GONE);
        titleLayout.setVisibility(View.VISIBLE);
        // hideOnBackground chooses between close plus app icon and the back-to-bottom button. The
        // search button is visible in both cases.
        if (playerPresenter.hideOnBackground) {
            close_im.setVisibility(View.VISIBLE);
            back_bottom.setVisibility(View.GONE);
            searchIm.setVisibility(View.VISIBLE);
            appicon_im.setVisibility(View.VISIBLE);
        } else {
            close_im.setVisibility(View.GONE);
            appicon_im.setVisibility(View.GONE);
            back_bottom.setVisibility(View.VISIBLE);
            searchIm.setVisibility(View.VISIBLE);
        }
        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Hides the title bar first, then clicks the player's own fullscreen_button, so
                // fullscreen runs through the player's handler.
                titleLayout.setVisibility(View.GONE);
                FloatingStateWindow.this.youTubePlayerView
                        .findViewById(R.id.fullscreen_button)
                        .performClick();
            }
        });
        floatingTabWindow.setVisibility(View.VISIBLE);
        content_container.setVisibility(View.VISIBLE);
        lockIm.setVisibility(View.GONE);
        gray_layout.setVisibility(View.GONE);
        // Full width, 200 dp height and no top margin undo the 240x135 dp size and 120 dp margin
        // set by FloatingStateLockScreen. player_im and player_tv get the same params object, so
        // all three views share one size.
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) youTubePlayerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewUtils.dpToPx(200.0F);
        params.topMargin = 0;
        youTubePlayerView.setLayoutParams(params);
        player_im.setLayoutParams(params);
        player_tv.setLayoutParams(params);

        // Same window setup as the lock-screen state: reuse or create the params, fill the screen
        // from the top-left, and clear FLAG_NOT_FOCUSABLE so the window can take focus.
        windowParams = (WindowManager.LayoutParams) videoWindow.getLayoutParams();
        if (windowParams == null) {
            windowParams = new WindowManager.LayoutParams(playerPresenter.getWindowType());
            windowParams.format = PixelFormat.RGBA_8888;
            windowParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        }
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.flags = windowParams.flags & ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        videoWindow.setLayoutParams(windowParams);
        // updateViewLayout needs an attached view, so an attached window is updated and a detached
        // one is added.
        if (videoWindow.getParent() != null) {
            windowManager.updateViewLayout(videoWindow, videoWindow.getLayoutParams());
        } else {
            windowManager.addView(videoWindow, videoWindow.getLayoutParams());
        }
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        boolean consumed = false;
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (playerPresenter.hideOnBackground) {
                videoWindow.showAlert();
            } else {
                videoWindow.backToBottom();
            }
            consumed = true;
        }
        return consumed;
    }

    @Override
    public final void onHide() {
        super.onHide();
    }

    @Override
    public final boolean shouldHandleBack() {
        return true;
    }

    @Subscribe
    public void onTimedStateEvent(TimedStateEvent event) {
        String specialTimeDescription = "";
        if (timeOff_tv != null) {
            boolean enabled = event.enabled;
            long timeLeft = event.time;
            if (enabled) {
                specialTimeDescription = TimeFormatter.format(timeLeft);
            }
            timeOff_tv.setText(specialTimeDescription);
        }
    }
}
