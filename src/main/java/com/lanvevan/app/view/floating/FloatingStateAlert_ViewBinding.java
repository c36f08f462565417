/*
 * Fills the FloatingStateAlert fields by looking up required views by id under a source view, and
 * sends clicks on the play/pause view to onPlayButtonClick through a debouncing listener. unbind()
 * nulls every field, detaches that listener and marks the binding cleared, so a second unbind()
 * throws.
 */
package com.lanvevan.app.view.floating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.youtubeplayer.YouTubePlayerView;

public class FloatingStateAlert_ViewBinding<T extends FloatingStateAlert> implements Unbinder {
    /**
     * The bound object; it is set to null by unbind() so that a repeat call can be detected.
     */
    protected T target;
    /**
     * Kept only so unbind() can remove the click listener it installed.
     */
    private View playPauseView;

    public FloatingStateAlert_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different class; the
        // description string names the field in that error.
        target.floatLayout = Utils.findRequiredViewAsType(source, R.id.floating_player_container, "field 'floatLayout'", FloatingLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleLayout'", RelativeLayout.class);
        target.floatingTabWindow = Utils.findRequiredViewAsType(source, R.id.floating_tab_window, "field 'floatingTabWindow'", FloatingTabWindow.class);
        target.content_container = Utils.findRequiredViewAsType(source, R.id.video_control_container, "field 'content_container'", LinearLayout.class);
        target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youTubePlayerView'", YouTubePlayerView.class);
        target.mv_bottom_bar = Utils.findRequiredViewAsType(source, R.id.mv_bottom_bar, "field 'mv_bottom_bar'", LinearLayout.class);
        target.backSmallWindow = Utils.findRequiredViewAsType(source, R.id.backSmallWindow, "field 'backSmallWindow'", ImageView.class);
        target.backbottom = Utils.findRequiredViewAsType(source, R.id.backbottom, "field 'backbottom'", ImageView.class);
        target.youtube_close = Utils.findRequiredViewAsType(source, R.id.youtube_close, "field 'youtube_close'", ImageView.class);
        // Looked up once as a plain View because it serves as both a field and a click source;
        // castView then checks that it is an ImageView.
        View view = Utils.findRequiredView(source, R.id.youtube_play_pause, "field 'youtube_play_pause' and method 'onPlayButtonClick'");
        target.youtube_play_pause = Utils.castView(view, R.id.youtube_play_pause, "field 'youtube_play_pause'", ImageView.class);
        playPauseView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onPlayButtonClick();
            }
        });
        target.lockScreenLayout = Utils.findRequiredViewAsType(source, R.id.lock_screen_layout, "field 'lockScreenLayout'", RelativeLayout.class);
        target.video_title_layout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'video_title_layout'", RelativeLayout.class);
        target.gray_layout = Utils.findRequiredViewAsType(source, R.id.gray_layout, "field 'gray_layout'", RelativeLayout.class);
        target.lock_title = Utils.findRequiredViewAsType(source, R.id.lock_title, "field 'lock_title'", TextView.class);
        target.player_im = Utils.findRequiredViewAsType(source, R.id.youtube_player_im, "field 'player_im'", ImageView.class);
        target.player_tv = Utils.findRequiredViewAsType(source, R.id.youtube_player_tv, "field 'player_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails loudly instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.floatLayout = null;
        target.titleLayout = null;
        target.floatingTabWindow = null;
        target.content_container = null;
        target.youTubePlayerView = null;
        target.mv_bottom_bar = null;
        target.backSmallWindow = null;
        target.backbottom = null;
        target.youtube_close = null;
        target.youtube_play_pause = null;
        target.lockScreenLayout = null;
        target.video_title_layout = null;
        target.gray_layout = null;
        target.lock_title = null;
        target.player_im = null;
        target.player_tv = null;

        // Removes the listener so the view no longer holds a reference to the target through the
        // anonymous class.
        playPauseView.setOnClickListener(null);
        playPauseView = null;

        this.target = null;
    }
}
