/*
 * Expands the player window to fill the screen and starts NoStatusbarActivity. show() hides the
 * overlay chrome, stretches the player views to match the parent and makes the window focusable.
 * Focus matters because the back key is handled in onKeyEvent, which moves to the alert or the
 * window state depending on presenter.hideOnBackground. hide() posts a ShowEvent and takes the
 * player out of full screen.
 */
package com.lanvevan.app.view.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.lanvevan.app.activity.NoStatusbarActivity;
import com.lanvevan.app.event.ShowEvent;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.youtubeplayer.YouTubePlayerView;

public class FloatingStateFullScreen extends FloatingState {

    private static final String TAG = FloatingStateFullScreen.class.getSimpleName();
    @BindView(R.id.video_title_layout)
    RelativeLayout video_title_layout;
    @BindView(R.id.title_bar)
    RelativeLayout titleLayout;
    @BindView(R.id.floating_tab_window)
    FloatingTabWindow floatingTabWindow;
    @BindView(R.id.backbottom)
    ImageView backbottom;
    @BindView(R.id.switch_im)
    TextView switch_im;
    @BindView(R.id.video_control_container)
    LinearLayout content_container;
    @BindView(R.id.youtube_player)
    YouTubePlayerView youTubePlayerView;

    @BindView(R.id.lock_screen_layout)
    RelativeLayout lockScreenLayout;
    @BindView(R.id.lock_im)
    ImageView lockIm;
    @BindView(R.id.gray_layout)
    RelativeLayout gray_layout;
    @BindView(R.id.lock_title)
    TextView lock_title;
    @BindView(R.id.youtube_player_im)
    ImageView player_im;
    @BindView(R.id.youtube_player_tv)
    TextView player_tv;

    private final FloatingVideoWindow videoWindow;
    /**
     * Taken from the window's own context and used for this state's addView and updateViewLayout
     * calls.
     */
    private WindowManager fullScreenWindowManager;

    public FloatingStateFullScreen(FloatingVideoWindow window, MvPlayerPresenter presenter) {
        super(window, presenter);
        videoWindow = window;
        ButterKnife.bind(this, this.videoWindow);
        fullScreenWindowManager = (WindowManager) videoWindow.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every touch event delivered here, of any action, clicks the player's fullscreen button
        // before the base class handles the event.
        youTubePlayerView.findViewById(R.id.fullscreen_button).performClick();
        return super.onTouchEvent(event);
    }

    @Override
    public final String getStateName() {
        return "window";
    }

    @Override
    public final void show() {
        super.show();
        // Started before the layout changes below.
        NoStatusbarActivity.start(videoWindow.getContext());
        video_title_layout.setVisibility(View.GONE);
        youTubePlayerView.setFloatingMode(false);
        switch_im.setVisibility(View.INVISIBLE);

        lock_title.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        floatingTabWindow.setVisibility(View.GONE);
        content_container.setVisibility(View.GONE);
        lockScreenLayout.setVisibility(View.GONE);
        gray_layout.setVisibility(View.GONE);

        // The player, its placeholder image and its text all share one params object set to match
        // the parent, with no top margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) youTubePlayerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.topMargin = 0;
        youTubePlayerView.setLayoutParams(params);
        player_im.setLayoutParams(params);
        player_tv.setLayoutParams(params);

        windowLayoutParams = (WindowManager.LayoutParams) window.getLayoutParams();
        if (windowLayoutParams == null) {

            windowLayoutParams = new WindowManager.LayoutParams(
                    presenter.getWindowType());
            windowLayoutParams.format = PixelFormat.RGBA_8888;
            windowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        }
        windowLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Clears FLAG_NOT_FOCUSABLE, which the alert state sets, so this window can receive key
        // events such as back.
        windowLayoutParams.flags = windowLayoutParams.flags & (~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setLayoutParams(windowLayoutParams);
        // Update when already attached, add otherwise; adding a view that already has a parent
        // would fail.
        if (window.getParent() != null) {
            fullScreenWindowManager.updateViewLayout(window, window.getLayoutParams());
        } else {
            fullScreenWindowManager.addView(window, window.getLayoutParams());
        }

        // Replaced on each show, so only one listener is ever attached; it clicks the same
        // fullscreen button as a touch does.
        backbottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                youTubePlayerView.findViewById(R.id.fullscreen_button).performClick();
            }
        });
    }


    @Override
    public final void hide() {
        super.hide();
        // ShowEvent is posted before the player leaves full screen.
        EventBusHelper.getInstance();
        EventBusHelper.post(new ShowEvent());
        youTubePlayerView.exitFullScreen();
    }


    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        boolean ret = false;
        // Full screen is exited for every key event, including non-back keys and key-up. Only a
        // back key-down switches state and returns true.
        youTubePlayerView.exitFullScreen();
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Chooses the alert state when the presenter hides on background, and the window state
            // otherwise.
            if (presenter.hideOnBackground) {
                window.showAlert();
            } else {
                window.showWindow();
            }
            ret = true;
        }
        return ret;

    }
}
