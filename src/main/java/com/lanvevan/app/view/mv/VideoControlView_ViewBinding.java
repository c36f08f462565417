/*
 * Connects VideoControlView's buttons, seek bar container, time labels and info icon to their
 * layout ids. The constructor finds each required view, assigns it to the matching control field
 * and attaches click listeners that call the control's handlers for mode, play, next, previous and
 * add-album. unbind() nulls every field and removes all five listeners.
 */
package com.lanvevan.app.view.mv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class VideoControlView_ViewBinding<T extends VideoControlView> implements Unbinder {
    /**
     * Set to null by unbind(), which marks these bindings as cleared; a second call throws.
     */
    protected T target;
    /**
     * These five views are kept so unbind() can remove their click listeners after the control's
     * fields have been cleared.
     */
    private View playModeView;
    private View playView;
    private View nextView;
    private View previousView;
    private View addAlbumView;

    public VideoControlView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each clickable button is found once and the same view is used for the typed field, the
        // stored listener reference and the click handler.
        view = Utils.findRequiredView(source, R.id.play_mode, "field 'modeView' and method 'onPlayModeClick'");
        target.modeView = Utils.castView(view, R.id.play_mode, "field 'modeView'", ImageView.class);
        playModeView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap does not cycle the mode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onPlayModeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.play, "field 'playButton' and method 'onPlayClick'");
        target.playButton = Utils.castView(view, R.id.play, "field 'playButton'", ImageView.class);
        playView = view;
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
        view = Utils.findRequiredView(source, R.id.add_album, "field 'addAlbum' and method 'onAddAlbumClick'");
        target.addAlbum = Utils.castView(view, R.id.add_album, "field 'addAlbum'", ImageView.class);
        addAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onAddAlbumClick();
            }
        });
        // These four views have no click binding here; VideoControlView.setup() attaches the info
        // icon's listener itself.
        target.seekBarContainer = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'seekBarContainer'", RelativeLayout.class);
        target.totalTimeView = Utils.findRequiredViewAsType(source, R.id.play_total_time, "field 'totalTimeView'", TextView.class);
        target.currentTimeView = Utils.findRequiredViewAsType(source, R.id.play_current_time, "field 'currentTimeView'", TextView.class);
        target.info_im = Utils.findRequiredViewAsType(source, R.id.info_im, "field 'info_im'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind() twice throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.modeView = null;
        target.playButton = null;
        target.play_window_next = null;
        target.play_window_previous = null;
        target.addAlbum = null;
        target.seekBarContainer = null;
        target.totalTimeView = null;
        target.currentTimeView = null;
        target.info_im = null;

        // Removing the listeners drops their references to the control view so it can be released.
        playModeView.setOnClickListener(null);
        playModeView = null;
        playView.setOnClickListener(null);
        playView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        previousView.setOnClickListener(null);
        previousView = null;
        addAlbumView.setOnClickListener(null);
        addAlbumView = null;
    }
}
