/*
 * Hides the player window by scheduling a task 200 ms after show(). The task activates the window
 * and, unless play is locked, removes the window and stops FloatingService. hide() cancels that
 * pending task, starts the service again and deactivates the window.
 */
package com.lanvevan.app.view.floating;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvevan.app.R;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.service.FloatingService;
import com.lanvevan.app.youtubeplayer.YouTubePlayerView;

public class FloatingStateHide extends FloatingState {

    private static final String TAG = FloatingStateHide.class.getSimpleName();
    @BindView(R.id.youtube_player)
    YouTubePlayerView youTubePlayerView;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs
     * this state.
     */
    Handler handler = new Handler();
    Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            setWindowActive(true);
            if (!presenter.isPlayEvenLocked()) {
                // Removal and service stop happen only when play is not locked; when it is locked,
                // the window stays attached and active.
                windowManager.removeView(window);
                Intent intent = new Intent(window.getContext(), FloatingService.class);
                window.getContext().stopService(intent);
            }

        }
    };

    public FloatingStateHide(FloatingVideoWindow window, MvPlayerPresenter presenter) {
        super(window, presenter);
        ButterKnife.bind(this, this.window);
    }

    @Override
    public final String getStateName() {
        return "hide";
    }


    @Override
    public final void show() {
        super.show();
        // Schedules only when the window is attached; removeView on a view that is not attached
        // would fail.
        if (window.getParent() != null) {
            handler.postDelayed(hideRunnable, 200);
        }
    }

    @Override
    public final void hide() {
        super.hide();
        // Cancels a pending hide, so showing and then quickly hiding this state leaves the window
        // in place.
        handler.removeCallbacks(hideRunnable);
        Intent intent = new Intent(window.getContext(), FloatingService.class);
        // SDK_INT above 25 means API 26 or later, where a background start must use
        // startForegroundService.
        if (Build.VERSION.SDK_INT > 25) {
            window.getContext().startForegroundService(intent);
        } else {
            window.getContext().startService(intent);
        }
        setWindowActive(false);
    }


}
