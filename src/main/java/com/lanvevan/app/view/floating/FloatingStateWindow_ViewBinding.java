/*
 * Binds and releases the views that FloatingStateWindow declares with @BindView, assigning its
 * package-private fields directly. The constructor looks up each view by id in the source
 * hierarchy and checks its class. unbind() clears the same fields and may succeed only once per
 * binding object. ButterKnife.bind locates this class by its name for a FloatingStateWindow
 * target.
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

/**
 * Through the type bound, any subclass of FloatingStateWindow can be bound by this class.
 */
public class FloatingStateWindow_ViewBinding<T extends FloatingStateWindow> implements Unbinder {
    /**
     * Set to null by unbind(); a null here marks bindings as already cleared.
     */
    protected T target;

    public FloatingStateWindow_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from source or the view is not of the
        // given class, and the quoted field name identifies the field in the message.
        target.close_im = Utils.findRequiredViewAsType(source, R.id.close_im, "field 'close_im'", ImageView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleLayout'", RelativeLayout.class);
        target.floatingTabWindow = Utils.findRequiredViewAsType(source, R.id.floating_tab_window, "field 'floatingTabWindow'", FloatingTabWindow.class);
        target.content_container = Utils.findRequiredViewAsType(source, R.id.video_control_container, "field 'content_container'", LinearLayout.class);
        target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youTubePlayerView'", YouTubePlayerView.class);
        target.lockIm = Utils.findRequiredViewAsType(source, R.id.lock_im, "field 'lockIm'", ImageView.class);
        target.lockScreenLayout = Utils.findRequiredViewAsType(source, R.id.lock_screen_layout, "field 'lockScreenLayout'", RelativeLayout.class);
        target.gray_layout = Utils.findRequiredViewAsType(source, R.id.gray_layout, "field 'gray_layout'", RelativeLayout.class);
        target.lock_title = Utils.findRequiredViewAsType(source, R.id.lock_title, "field 'lock_title'", TextView.class);
        target.video_title_layout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'video_title_layout'", RelativeLayout.class);
        target.fullscreen = Utils.findRequiredViewAsType(source, R.id.fullscreen, "field 'fullscreen'", ImageView.class);
        target.searchIm = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchIm'", ImageView.class);
        // Here timeOff_tv comes from R.id.timeOff_tv, while the lock-screen binding reads
        // R.id.timeTv into its own field of that name.
        target.timeOff_tv = Utils.findRequiredViewAsType(source, R.id.timeOff_tv, "field 'timeOff_tv'", TextView.class);
        target.timeOff_im = Utils.findRequiredViewAsType(source, R.id.timeOff_im, "field 'timeOff_im'", ImageView.class);
        // switch_im is checked as TextView.class, as appicon_im is below, so the layout must hold
        // a TextView or a subclass at these ids.
        target.switch_im = Utils.findRequiredViewAsType(source, R.id.switch_im, "field 'switch_im'", TextView.class);
        target.back_bottom = Utils.findRequiredViewAsType(source, R.id.backbottom, "field 'back_bottom'", ImageView.class);
        target.appicon_im = Utils.findRequiredViewAsType(source, R.id.appicon_im, "field 'appicon_im'", TextView.class);
        target.player_im = Utils.findRequiredViewAsType(source, R.id.youtube_player_im, "field 'player_im'", ImageView.class);
        target.player_tv = Utils.findRequiredViewAsType(source, R.id.youtube_player_tv, "field 'player_tv'", TextView.class);
        target.youtube_play_pause = Utils.findRequiredViewAsType(source, R.id.youtube_play_pause, "field 'youtube_play_pause'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is cleared before the fields, a second unbind() throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these assignments run, the null check in FloatingStateWindow.onTimedStateEvent
        // turns timer events into no-ops. show() needs a fresh bind before it can run again.
        target.close_im = null;
        target.titleLayout = null;
        target.floatingTabWindow = null;
        target.content_container = null;
        target.youTubePlayerView = null;
        target.lockIm = null;
        target.lockScreenLayout = null;
        target.gray_layout = null;
        target.lock_title = null;
        target.video_title_layout = null;
        target.fullscreen = null;
        target.searchIm = null;
        target.timeOff_tv = null;
        target.timeOff_im = null;
        target.switch_im = null;
        target.back_bottom = null;
        target.appicon_im = null;
        target.player_im = null;
        target.player_tv = null;
        target.youtube_play_pause = null;
    }
}
