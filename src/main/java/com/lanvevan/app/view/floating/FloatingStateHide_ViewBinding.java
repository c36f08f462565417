/*
 * Fills FloatingStateHide's single player field from a source view by id, throwing if it is
 * missing. unbind() nulls it, and a second unbind() throws.
 */
package com.lanvevan.app.view.floating;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.youtubeplayer.YouTubePlayerView;

public class FloatingStateHide_ViewBinding<T extends FloatingStateHide> implements Unbinder {
    protected T target;

    public FloatingStateHide_ViewBinding(T target, View source) {
        this.target = target;

        target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youTubePlayerView'", YouTubePlayerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.youTubePlayerView = null;

        this.target = null;
    }
}
