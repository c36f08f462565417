/*
 * Looks up each control of a VideoPlayerWindow by id under a source view and stores it in the
 * matching field, then sets those fields back to null on unbind. The constructor does every lookup
 * at once, so the window's controls are usable as soon as the binding exists. unbind works only
 * once.
 */
package com.lanvevan.app.view.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class VideoPlayerWindow_ViewBinding<T extends VideoPlayerWindow> implements Unbinder {
    protected T target;

    public VideoPlayerWindow_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if no view has the id or the view has another type.
        // The quoted field name appears in that failure's message, so keep it in step with the
        // field when renaming.
        target.modeView = Utils.findRequiredViewAsType(source, R.id.play_mode, "field 'modeView'", ImageView.class);
        target.playButton = Utils.findRequiredViewAsType(source, R.id.play, "field 'playButton'", ImageView.class);
        target.currentTimeView = Utils.findRequiredViewAsType(source, R.id.play_current_time, "field 'currentTimeView'", TextView.class);
        target.totalTimeView = Utils.findRequiredViewAsType(source, R.id.play_total_time, "field 'totalTimeView'", TextView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'progressView'", SeekBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields are, so a second unbind reaches the null
        // check above and throws instead of silently clearing again.
        this.target = null;

        target.modeView = null;
        target.playButton = null;
        target.currentTimeView = null;
        target.totalTimeView = null;
        target.progressView = null;
    }
}
