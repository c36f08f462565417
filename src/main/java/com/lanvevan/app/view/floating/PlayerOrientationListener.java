/*
 * Passes the player's landscape and portrait switches on as the requested orientation of the
 * playback owner, but only when that owner is an Activity. The values 0 and 1 are Android's
 * SCREEN_ORIENTATION_LANDSCAPE and SCREEN_ORIENTATION_PORTRAIT constants.
 */
package com.lanvevan.app.view.floating;

import android.app.Activity;

import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.youtubeplayer.OrientationListener;

public final class PlayerOrientationListener implements OrientationListener {
    final FloatingVideoWindow window;

    public PlayerOrientationListener(FloatingVideoWindow window) {
        this.window = window;
    }

    @Override
    public final void onLandscape() {
        // Any exception, for example from a null playbackController, is swallowed, so the
        // orientation simply stays as it was.
        try {
            MvPlayerPresenter.PlaybackListener owner = window.playbackController.owner;
            if (owner instanceof Activity) {
                ((Activity) owner).setRequestedOrientation(0);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onPortrait() {
        try {
            MvPlayerPresenter.PlaybackListener owner = window.playbackController.owner;
            if (owner instanceof Activity) {
                ((Activity) owner).setRequestedOrientation(1);
            }
        } catch (Exception ex) {
        }
    }
}
