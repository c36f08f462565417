/*
 * Fills the thirteen FloatingStateFullScreen view fields by looking up required views by id under
 * a source view, and unbind() clears them again. No listeners are attached here, so unbind() only
 * nulls fields. The backbottom click listener that the state sets in show() stays on the view
 * after unbind().
 */
package com.lanvevan.app.view.floating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.youtubeplayer.YouTubePlayerView;

public class FloatingStateFullScreen_ViewBinding<T extends FloatingStateFullScreen> implements Unbinder {
    /**
     * The bound object; null after unbind(), which lets a second unbind() be detected.
     */
    protected T target;

    public FloatingStateFullScreen_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // message names the field. A failure here therefore stops construction partway, with some
        // fields already set.
        target.video_title_layout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'video_title_layout'", RelativeLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleLayout'", RelativeLayout.class);
        target.floatingTabWindow = Utils.findRequiredViewAsType(source, R.id.floating_tab_window, "field 'floatingTabWindow'", FloatingTabWindow.class);
        target.content_container = Utils.findRequiredViewAsType(source, R.id.video_control_container, "field 'content_container'", LinearLayout.class);
        target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youTubePlayerView'", YouTubePlayerView.class);
        target.lockIm = Utils.findRequiredViewAsType(source, R.id.lock_im, "field 'lockIm'", ImageView.class);
        target.lockScreenLayout = Utils.findRequiredViewAsType(source, R.id.lock_screen_layout, "field 'lockScreenLayout'", RelativeLayout.class);
        target.gray_layout = Utils.findRequiredViewAsType(source, R.id.gray_layout, "field 'gray_layout'", RelativeLayout.class);
        target.lock_title = Utils.findRequiredViewAsType(source, R.id.lock_title, "field 'lock_title'", TextView.class);
        target.backbottom = Utils.findRequiredViewAsType(source, R.id.backbottom, "field 'backbottom'", ImageView.class);
        target.switch_im = Utils.findRequiredViewAsType(source, R.id.switch_im, "field 'switch_im'", TextView.class);
        target.player_im = Utils.findRequiredViewAsType(source, R.id.youtube_player_im, "field 'player_im'", ImageView.class);
        target.player_tv = Utils.findRequiredViewAsType(source, R.id.youtube_player_tv, "field 'player_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Refuses a second unbind instead of silently nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.video_title_layout = null;
        target.titleLayout = null;
        target.floatingTabWindow = null;
        target.content_container = null;
        target.youTubePlayerView = null;
        target.lockIm = null;
        target.lockScreenLayout = null;
        target.gray_layout = null;
        target.lock_title = null;
        target.backbottom = null;
        target.switch_im = null;
        target.player_im = null;
        target.player_tv = null;

        // Clearing the target marks the binding as used up.
        this.target = null;
    }
}
