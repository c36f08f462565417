/*
 * Shows the player as a small draggable overlay window, unless the presenter reports play as
 * locked, in which case show only activates the window. show() subscribes to the event bus, hides
 * the full-size controls and sizes the player to the float dimensions. It then places the window
 * at the last dragged position or a bottom-right default, and adds or updates it through the
 * window manager. onTouchEvent uses touchSlop to tell a tap from a drag, keeps the dragged window
 * on screen, and shows a close strip along the bottom while dragging; releasing over that strip
 * ends playback. The play/pause icon is refreshed on show and on every UserPlayingEvent until
 * hide() unsubscribes.
 */
package com.lanvevan.app.view.floating;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.UserPlayingEvent;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.ViewUtils;
import com.lanvevan.app.youtubeplayer.YouTubePlayerView;

public class FloatingStateAlert extends FloatingState {
    private static final String TAG = FloatingStateAlert.class.getSimpleName();
    @BindView(R.id.floating_player_container)
    FloatingLayout floatLayout;
    @BindView(R.id.title_bar)
    RelativeLayout titleLayout;
    @BindView(R.id.floating_tab_window)
    FloatingTabWindow floatingTabWindow;
    @BindView(R.id.video_control_container)
    LinearLayout content_container;
    @BindView(R.id.youtube_player)
    YouTubePlayerView youTubePlayerView;
    @BindView(R.id.mv_bottom_bar)
    LinearLayout mv_bottom_bar;
    @BindView(R.id.backSmallWindow)
    ImageView backSmallWindow;
    @BindView(R.id.backbottom)
    ImageView backbottom;
    @BindView(R.id.youtube_close)
    ImageView youtube_close;
    @BindView(R.id.youtube_play_pause)
    ImageView youtube_play_pause;
    @BindView(R.id.lock_screen_layout)
    RelativeLayout lockScreenLayout;
    @BindView(R.id.video_title_layout)
    RelativeLayout video_title_layout;
    @BindView(R.id.gray_layout)
    RelativeLayout gray_layout;
    @BindView(R.id.lock_title)
    TextView lock_title;
    @BindView(R.id.youtube_player_im)
    ImageView player_im;
    @BindView(R.id.youtube_player_tv)
    TextView player_tv;
    /**
     * Close strip shown at the bottom of the screen as its own window. It stays null until the
     * first drag inflates it, and the same instance is reused for every later drag.
     */
    private RelativeLayout closeBackground;
    /**
     * Placeholder until the first drag, which replaces it with full-width, wrap-height,
     * bottom-centred params for the close strip.
     */
    private WindowManager.LayoutParams closeLayoutParams;

    public FloatingStateAlert(FloatingVideoWindow window, MvPlayerPresenter presenter) {
        super(window, presenter);
        // Fills every @BindView field from views inside the window, so the fields are usable only
        // after this call.
        ButterKnife.bind(this, window);
        closeLayoutParams = new WindowManager.LayoutParams();
    }

    @Override
    public final String getStateName() {
        return "alert";
    }


    @Override
    public final void show() {
        super.show();
        EventBusHelper.getInstance();
        // Subscribes this state so onPlayerEvent receives UserPlayingEvent; hide() is the matching
        // unregister.
        EventBusHelper.register(this);
        // In the locked case the layout, position and icon are left as they are; only the window
        // is activated.
        if (presenter.isPlayEvenLocked()) {
            setWindowActive(true);
        } else {
            youTubePlayerView.setFloatingMode(true);
            video_title_layout.setVisibility(View.VISIBLE);
            lock_title.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            floatingTabWindow.setVisibility(View.GONE);
            backSmallWindow.setVisibility(View.VISIBLE);
            backbottom.setVisibility(View.INVISIBLE);
            youtube_close.setVisibility(View.VISIBLE);
            youtube_play_pause.setVisibility(View.VISIBLE);
            mv_bottom_bar.setVisibility(View.GONE);
            content_container.setVisibility(View.GONE);
            lockScreenLayout.setVisibility(View.GONE);
            gray_layout.setVisibility(View.GONE);

            // The player and its placeholder image share one params object sized to the float
            // dimensions; topMargin 0 pins the player to the top of the small window.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) youTubePlayerView.getLayoutParams();
            params.width = ((int) window.getResources().getDimension(R.dimen.floatwidth));
            params.height = ((int) window.getResources().getDimension(R.dimen.floatheight));
            params.topMargin = 0;
            youTubePlayerView.setLayoutParams(params);
            player_im.setLayoutParams(params);
            player_tv.setVisibility(View.INVISIBLE);

            // Keeps the window's existing params when it has some; otherwise builds new ones with
            // the presenter's window type.
            windowLayoutParams = (WindowManager.LayoutParams) window.getLayoutParams();
            if (windowLayoutParams == null) {

                windowLayoutParams = new WindowManager.LayoutParams(
                        presenter.getWindowType());
                windowLayoutParams.format = PixelFormat.RGBA_8888;
                windowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
            }
            windowLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            // The overlay must not take focus, so key input keeps going to whatever is behind it;
            // the full-screen state clears this flag again.
            windowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            float with = window.getResources().getDimension(R.dimen.floatwidth);
            // A stored position of 0 counts as none, so the default is used on that axis. Example:
            // screen 1080 px wide, float width 600 px, 35 dp = 105 px gives x = 1080 - 600 - 105 =
            // 375; y is screen height minus 150 dp.
            windowLayoutParams.x = (int) (lastX != 0 ? lastX : ViewUtils.getScreenWidth() - with - ViewUtils.dpToPx(35));
            windowLayoutParams.y = lastY != 0 ? lastY : ViewUtils.getScreenHeight() - ViewUtils.dpToPx(150);
            windowLayoutParams.width = params.width;
            // The window is 20 dp taller than the player.
            windowLayoutParams.height = params.height + ViewUtils.dpToPx(20);
            window.setLayoutParams(windowLayoutParams);

            // Update when already attached, add otherwise; adding a view that already has a parent
            // would fail.
            if (window.getParent() != null) {
                windowLayoutParams.format = PixelFormat.RGBA_8888;
                windowManager.updateViewLayout(window, windowLayoutParams);
            } else {
                windowManager.addView(window, windowLayoutParams);
            }


            updateUI();
        }

    }

    @Override
    public final void hide() {
        super.hide();
        // Deactivates the window before unregistering, so no further UserPlayingEvent reaches
        // updateUI once this state is gone.
        setWindowActive(false);
        EventBusHelper.getInstance();
        EventBusHelper.unregister(this);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returns true only when the gesture is a drag, so ACTION_DOWN and plain taps are not
        // reported as consumed.
        boolean ret = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are the drag origin; the drag flag is reset for every new
                // gesture.
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
                isDragging = false;
                new StringBuilder("touchX:").append(touchX).append(" touchY :").append(touchY);
                break;
            case MotionEvent.ACTION_UP:
                new StringBuilder("onTouch ActionUp, isDragging:").append(isDragging);
                // A release without a drag counts as a click on the whole window.
                if (!isDragging) {
                    window.performClick();
                } else {
                    // closeBackground is non-null here, because isDragging is only set in
                    // ACTION_MOVE, which inflates the strip. The strip is removed after every
                    // drag, whether or not playback was finished.
                    if (isNearBottom()) {
                        presenter.finishPlayback();
                    }
                    if (closeBackground != null && closeBackground.getParent() != null) {
                        windowManager.removeView(closeBackground);
                    }
                }
                // Stores the final position for the next show(). The status bar height is
                // subtracted to match the move handler, which also subtracts it when setting y.
                int[] locs = new int[2];
                window.getLocationOnScreen(locs);
                lastX = locs[0];
                lastY = locs[1] - ViewUtils.getStatusBarHeight();
                ret = isDragging;
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance from the ACTION_DOWN point. Once either axis reaches touchSlop,
                // isDragging stays true until the next ACTION_DOWN.
                int touchMoveX = (int) event.getRawX() - touchX;
                int touchMoveY = (int) event.getRawY() - touchY;
                if (Math.abs(touchMoveX) < touchSlop && Math.abs(touchMoveY) < touchSlop) {
                } else {
                    isDragging = true;
                }
                if (isDragging) {
                    // Centres the window under the finger.
                    windowLayoutParams.x = (int) event.getRawX() - floatLayout.getMeasuredWidth() / 2;
                    windowLayoutParams.y = (int) event.getRawY() - floatLayout.getMeasuredHeight() / 2 - ViewUtils.getStatusBarHeight();
                    // One eighth of the status bar height is used as the edge margin. Example:
                    // status bar 72 px gives 9, so any x below 72 snaps to 9. With a 1080 px
                    // screen and a 600 px window, any x above 408 snaps to 1080 - 600 - 9 = 471.
                    int statusbar = ViewUtils.getStatusBarHeight() >> 3;
                    if (windowLayoutParams.x < ViewUtils.getStatusBarHeight()) {
                        windowLayoutParams.x = statusbar;
                    }
                    if (windowLayoutParams.x > ViewUtils.getScreenWidth() - floatLayout.getMeasuredWidth() - ViewUtils.getStatusBarHeight()) {
                        windowLayoutParams.x = ViewUtils.getScreenWidth() - floatLayout.getMeasuredWidth() - statusbar;
                    }
                    if (windowLayoutParams.y < ViewUtils.getStatusBarHeight()) {
                        windowLayoutParams.y = statusbar;
                    }
                    // The bottom limit takes off both the full status bar height and the
                    // one-eighth margin.
                    if (windowLayoutParams.y > ViewUtils.getScreenHeight() - ViewUtils.getStatusBarHeight() - floatLayout.getMeasuredHeight() - statusbar) {
                        windowLayoutParams.y = ViewUtils.getScreenHeight() - ViewUtils.getStatusBarHeight() - floatLayout.getMeasuredHeight() - statusbar;
                    }
                    windowManager.updateViewLayout(window, windowLayoutParams);
                    // show the close area at the bottom of the screen while dragging
                    if (closeBackground == null) {
                        // Inflated without a parent; it becomes visible only once it is added as a
                        // separate window below.
                        closeBackground = (RelativeLayout) LayoutInflater.from(window.getContext()).inflate(R.layout.close_background, null, false);
                        closeLayoutParams = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                                presenter.getWindowType(), WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                PixelFormat.TRANSLUCENT);
                        closeLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                    }
                    // The strip's colour shows whether releasing now would end playback.
                    if (isNearBottom()) {
                        if (closeBackground != null) {
                            closeBackground.setBackgroundColor(0xE6FF6347);
                        }
                    } else {
                        if (closeBackground != null) {
                            closeBackground.setBackgroundColor(0xE625CB8A);
                        }
                    }
                    // Re-added on every drag, because ACTION_UP removes it after each one.
                    if (closeBackground.getParent() == null) {
                        windowManager.addView(closeBackground, closeLayoutParams);
                    }
                }
                ret = isDragging;
                break;
        }
        return ret;
    }

    @Subscribe
    public void onPlayerEvent(UserPlayingEvent playerEvent) {
        updateUI();
    }

    private void updateUI() {
        new StringBuilder("updateUI:").append(presenter.isStateCurrent());
        // The stop icon is shown while the presenter's state is current, and the play icon
        // otherwise.
        if (presenter.isStateCurrent()) {
            youtube_play_pause.setImageResource(R.mipmap.icon_stop);
        } else {
            youtube_play_pause.setImageResource(R.mipmap.icon_play);
        }
        // The whole player container is hidden when there is no current video.
        floatLayout.setVisibility(presenter.currentMv == null ? View.GONE : View.VISIBLE);
    }


    @OnClick(R.id.youtube_play_pause)
    public void onPlayButtonClick() {
        new StringBuilder("onPlayButtonClick playing:").append(presenter.currentMv);
        // Does nothing without a current video; otherwise stops or resumes depending on the
        // presenter's current state.
        if (presenter.currentMv != null) {
            if (presenter.isStateCurrent()) {
                presenter.stop();
            } else {
                presenter.resume();
            }

        }
    }

    // true when the floating window reaches the close area at the bottom of the screen
    private boolean isNearBottom() {
        // Compares the window's top edge plus the status bar with screen height minus window
        // height minus strip height. Example: screen 2340, window 400, strip 150 gives a threshold
        // of 1790, so with a 72 px status bar, y ≥ 1718 counts as near. This needs
        // closeBackground, and callers reach it only after a drag has inflated it.
        boolean isNear = windowLayoutParams.y + ViewUtils.getStatusBarHeight() >= ViewUtils.getScreenHeight() - window.getHeight() - closeBackground.getHeight();
        return isNear;
    }
}
