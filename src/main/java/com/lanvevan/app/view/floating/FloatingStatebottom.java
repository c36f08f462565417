/*
 * Runs the floating video window in a bottom-docked mode, in which the player shrinks to a
 * full-width strip near the bottom of the screen. onEnter hides the title, lock, tab and control
 * views, sizes the player from the floatwidth/floatheight dimensions, then positions the window
 * and either adds it to the WindowManager or updates it there. Between onEnter and onExit the
 * state is registered on the event bus, so player events refresh the play icon. Touch input turns
 * horizontal swipes into presenter.previous()/next() with slide animations, and a long upward
 * swipe into a switch to the "window" state. A separate lock-tip view is added to and removed from
 * the window manager on demand.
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
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.utils.MemoryUtils;
import com.lanvevan.app.utils.ViewUtils;
import com.lanvevan.app.youtubeplayer.YouTubePlayerView;

public class FloatingStatebottom extends FloatingState {
    private static final String TAG = FloatingStatebottom.class.getSimpleName();


    @BindView(R.id.video_control_container)
    LinearLayout content_container;
    @BindView(R.id.floating_player_container)
    FloatingLayout floatLayout;
    @BindView(R.id.floating_tab_window)
    FloatingTabWindow floatingTabWindow;
    @BindView(R.id.floating_play)
    ImageView playButton;
    @BindView(R.id.youtube_player)
    YouTubePlayerView youTubePlayerView;
    @BindView(R.id.title_bar)
    RelativeLayout titleLayout;

    /**
     * Not bound by ButterKnife; it stays null until showLockTip first inflates it.
     */
    RelativeLayout lockTipLayout;
    @BindView(R.id.lock_screen_layout)
    RelativeLayout lockScreenLayout;
    @BindView(R.id.gray_layout)
    RelativeLayout gray_layout;
    @BindView(R.id.lock_title)
    TextView lock_title;
    @BindView(R.id.video_title_layout)
    RelativeLayout video_title_layout;

    /**
     * The empty instance made in the constructor is replaced the first time showLockTip inflates
     * the tip.
     */
    private WindowManager.LayoutParams lockTipLayoutParams;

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
    @BindView(R.id.youtube_player_im)
    ImageView player_im;
    @BindView(R.id.youtube_player_tv)
    TextView player_tv;


    public FloatingStatebottom(FloatingVideoWindow window, MvPlayerPresenter presenter) {
        super(window, presenter);
        // Fills every @BindView field and the floating_play click from views inside the window, so
        // it must run before onEnter touches any of them.
        ButterKnife.bind(this, window);
        lockTipLayoutParams = new WindowManager.LayoutParams();

    }

    @Override
    public final String getStateName() {
        return "bottom";
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        EventBusHelper.init();
        // Registration lets onPlayerStateEvent receive UserPlayingEvent while this state is
        // active; onExit undoes it.
        EventBusHelper.register(this);
        video_title_layout.setVisibility(View.GONE);
        youTubePlayerView.setMinimized(true);
        lock_title.setVisibility(View.GONE);
        lockScreenLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        floatingTabWindow.setVisibility(View.GONE);
        mv_bottom_bar.setVisibility(View.VISIBLE);
        content_container.setVisibility(View.GONE);
        backSmallWindow.setVisibility(View.INVISIBLE);
        youtube_close.setVisibility(View.INVISIBLE);
        youtube_play_pause.setVisibility(View.GONE);
        backbottom.setVisibility(View.VISIBLE);
        gray_layout.setVisibility(View.GONE);
        // The cast requires the player's parent to be a RelativeLayout. The same params object is
        // then handed to player_im, so the image view always gets the player's size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) youTubePlayerView.getLayoutParams();
        layoutParams.width = (int) window.getResources().getDimension(R.dimen.floatwidth);
        layoutParams.height = (int) window.getResources().getDimension(R.dimen.floatheight);
        layoutParams.topMargin = 0;
        youTubePlayerView.setLayoutParams(layoutParams);
        player_im.setLayoutParams(layoutParams);
        player_tv.setVisibility(View.INVISIBLE);

        EventStatistics.logOpenFlowWindow();
        // Reuses the window's current params when it already has them; otherwise it builds new
        // ones with the presenter's window type.
        windowLayoutParams = (WindowManager.LayoutParams) window.getLayoutParams();
        if (windowLayoutParams == null) {
            windowLayoutParams = new WindowManager.LayoutParams(presenter.getWindowType());
            windowLayoutParams.format = PixelFormat.RGBA_8888;
            windowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        }
        windowLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        float dimension = window.getResources().getDimension(R.dimen.floatwidth);
        // The strip is pushed to the right by the screen width minus the player width minus an 8dp
        // margin. For example, on a 1080px screen with a 320px player at density 3, x = 1080 - 320
        // - 24 = 736. The y value is the full screen height, which aims the strip at the bottom
        // edge.
        windowLayoutParams.x = (int) (ViewUtils.getScreenWidth() - dimension - ViewUtils.dpToPx(8.0F));
        windowLayoutParams.y = ViewUtils.getScreenHeight();
        // Without focus, key input goes to whatever lies beneath the floating window.
        windowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        windowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window is exactly as tall as the player that was resized above.
        windowLayoutParams.height = layoutParams.height;
        window.setLayoutParams(windowLayoutParams);
        // addView on a view that is already attached throws, so a view that already has a parent
        // is updated in place instead.
        if (window.getParent() != null) {
            windowManager.updateViewLayout(window, windowLayoutParams);
        } else {
            windowManager.addView(window, windowLayoutParams);
        }
        // Syncs the play icon and container visibility at once rather than waiting for the next
        // player event.
        updateUI();
    }

    @Override
    public final void onExit() {
        super.onExit();
        mv_bottom_bar.setVisibility(View.GONE);
        // Re-applies the window's own params after hiding the bar. Unregistering afterwards stops
        // events from reaching a state that has been left.
        windowManager.updateViewLayout(window, window.getLayoutParams());
        EventBusHelper.init();
        EventBusHelper.unregister(this);
    }


    @Override
    public final boolean shouldKeepWindow() {
        return true;
    }

    /**
     * Set on ACTION_DOWN and cleared as soon as a swipe fires, so one drag triggers at most one
     * previous, next or state switch.
     */
    private boolean isDragging;

    @Override
    public final boolean onTouch(MotionEvent event) {
        // ACTION_DOWN always returns false, so a press is never consumed by this method.
        boolean handled = false;
        int x = 0;
        int y = 0;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the deltas stay correct even if the window
                // itself moves.
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
                isTouchMoved = false;
                isDragging = true;
                new StringBuilder("touchX:").append(touchX).append(" touchY :").append(touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) event.getRawX() - touchX;
                y = (int) event.getRawY() - touchY;
                if (Math.abs(x) >= moveThreshold || Math.abs(y) >= moveThreshold) {
                    isTouchMoved = true;
                }
                // a horizontal swipe over a fifth of the width animates out, calls the presenter and animates back in
                if (isTouchMoved && isDragging) {
                    // Under low memory the animations are skipped and the presenter call is posted
                    // with no delay.
                    boolean enableAnimation = !MemoryUtils.isLowMemory();
                    // Integer division sets the threshold. With a measured width of 1000, x = 250
                    // passes 200 and plays the previous item, while x = -250 passes -200 and plays
                    // the next one.
                    if (x > floatLayout.getMeasuredWidth() / 5) {
                        if (enableAnimation) {
                            ViewUtils.startAnimation(floatLayout, R.anim.trans_out_right);
                        }
                        // The 300 ms delay lets the out-animation finish before the item changes.
                        // The in-animation then slides from the opposite side.
                        floatLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                presenter.previous();

                                if (enableAnimation) {
                                    ViewUtils.startAnimation(floatLayout, R.anim.trans_in_left);
                                }
                            }
                        }, enableAnimation ? 300L : 0L);
                        isDragging = false;
                    } else if (x < -floatLayout.getMeasuredWidth() / 5) {
                        if (enableAnimation) {
                            ViewUtils.startAnimation(floatLayout, R.anim.trans_out_left);
                        }
                        floatLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                presenter.next();

                                if (enableAnimation) {
                                    ViewUtils.startAnimation(floatLayout, R.anim.trans_in_right);
                                }
                            }
                        }, enableAnimation ? 300L : 0L);
                        isDragging = false;
                    }
                }

                // an upward swipe over twice the height switches to the "window" state
                if (isTouchMoved && isDragging && y < -floatLayout.getMeasuredHeight() * 2) {
                    window.enterState("window");
                    isDragging = false;
                }

                // Until the movement passes moveThreshold this returns false, so a small touch is
                // not consumed.
                handled = isTouchMoved;
                break;
            case MotionEvent.ACTION_UP:
                // isTouchMoved is left as it is here and only reset on the next ACTION_DOWN.
                new StringBuilder("onTouch ActionUp, isDragging:").append(isTouchMoved);
                handled = isTouchMoved;
                break;
        }
        return handled;
    }

    @Subscribe
    public void onPlayerStateEvent(UserPlayingEvent event) {
        updateUI();
    }

    private void updateUI() {
        new StringBuilder("updateUI:").append(presenter.isStateCurrent());
        // Shows the stop icon while the presenter reports the current state and the play icon
        // otherwise. The player container is hidden when there is no currentMv.
        playButton.setImageResource(presenter.isStateCurrent() ? R.mipmap.icon_stop_1 : R.mipmap.icon_play_1);
        floatLayout.setVisibility(presenter.currentMv != null ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.floating_play)
    public void onPlayButtonClick() {
        new StringBuilder("onPlayButtonClick playing:").append(presenter.currentMv);
        // A click with no currentMv does nothing; otherwise it toggles between stop and resume.
        if (presenter.currentMv != null) {
            if (presenter.isStateCurrent()) {
                presenter.stop();
            } else {
                presenter.resume();
            }
        }
    }


    /**
     * Inflates the tip only once and adds it only while it has no parent, so repeated calls never
     * add it twice. The click listener is set again on every call, and tapping the tip removes it.
     */
    public final void showLockTip() {
        if (lockTipLayout == null) {
            lockTipLayout = (RelativeLayout) LayoutInflater.from(window.getContext()).inflate(R.layout.de_lock_tip, null, false);
            // Full width and wrap-content height, using the presenter's window type. The tip is
            // not focusable, is translucent, and is anchored bottom-centre.
            lockTipLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, presenter.getWindowType(), WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            lockTipLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        }

        if (lockTipLayout.getParent() == null) {
            windowManager.addView(lockTipLayout, lockTipLayoutParams);
        }

        lockTipLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hideLockTip();
            }
        });
    }

    /**
     * Removes the tip only while it is attached, so a call before showLockTip or a second call
     * does nothing.
     */
    public final void hideLockTip() {
        if (lockTipLayout != null && lockTipLayout.getParent() != null) {
            windowManager.removeView(lockTipLayout);
        }
    }
}
