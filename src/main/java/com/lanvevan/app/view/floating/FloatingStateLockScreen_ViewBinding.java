/*
 * Binds and releases the views that FloatingStateLockScreen declares with @BindView, writing
 * straight into its package-private fields. The constructor looks up each view by id in the source
 * hierarchy and checks its class. unbind() clears the same fields and may succeed only once per
 * binding object. ButterKnife.bind finds this class by its name when given a
 * FloatingStateLockScreen target.
 */
package com.lanvevan.app.view.floating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.youtubeplayer.YouTubePlayerView;

/**
 * The type bound lets any subclass of FloatingStateLockScreen be bound by the same code.
 */
public class FloatingStateLockScreen_ViewBinding<T extends FloatingStateLockScreen> implements Unbinder {
    /**
     * Becomes null in unbind(), which is how a second unbind is detected.
     */
    protected T target;

    public FloatingStateLockScreen_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // class, and the quoted field name appears in that message. Each assignment stands alone,
        // so their order does not matter.
        target.control_view = Utils.findRequiredViewAsType(source, R.id.control_view, "field 'control_view'", LinearLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleLayout'", RelativeLayout.class);
        target.floatingTabWindow = Utils.findRequiredViewAsType(source, R.id.floating_tab_window, "field 'floatingTabWindow'", FloatingTabWindow.class);
        target.content_container = Utils.findRequiredViewAsType(source, R.id.video_control_container, "field 'content_container'", LinearLayout.class);
        target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youTubePlayerView'", YouTubePlayerView.class);
        target.lockIm = Utils.findRequiredViewAsType(source, R.id.lock_im, "field 'lockIm'", ImageView.class);
        target.lockImBottom = Utils.findRequiredViewAsType(source, R.id.lock_im_bottom, "field 'lockImBottom'", ImageView.class);
        target.lockPlay = Utils.findRequiredViewAsType(source, R.id.lock_play, "field 'lockPlay'", ImageView.class);
        target.lockPlayPrevious = Utils.findRequiredViewAsType(source, R.id.lock_play_previous, "field 'lockPlayPrevious'", ImageView.class);
        target.lockPlayNext = Utils.findRequiredViewAsType(source, R.id.lock_play_next, "field 'lockPlayNext'", ImageView.class);
        target.lockClose = Utils.findRequiredViewAsType(source, R.id.lock_close, "field 'lockClose'", ImageView.class);
        target.lockSeekBar = Utils.findRequiredViewAsType(source, R.id.lock_seek_bar, "field 'lockSeekBar'", SeekBar.class);
        target.lockScreenLayout = Utils.findRequiredViewAsType(source, R.id.lock_screen_layout, "field 'lockScreenLayout'", RelativeLayout.class);
        target.gray_layout = Utils.findRequiredViewAsType(source, R.id.gray_layout, "field 'gray_layout'", RelativeLayout.class);
        target.lock_title = Utils.findRequiredViewAsType(source, R.id.lock_title, "field 'lock_title'", TextView.class);
        target.slide_tip_tv = Utils.findRequiredViewAsType(source, R.id.slide_tip_tv, "field 'slide_tip_tv'", TextView.class);
        target.video_title_layout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'video_title_layout'", RelativeLayout.class);
        // Here timeOff_tv is read from R.id.timeTv, not from the R.id.timeOff_tv id that
        // FloatingStateWindow's binding uses.
        target.timeOff_tv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeOff_tv'", TextView.class);
        target.time_lock = Utils.findRequiredViewAsType(source, R.id.time_lock, "field 'time_lock'", LinearLayout.class);
        target.player_im = Utils.findRequiredViewAsType(source, R.id.youtube_player_im, "field 'player_im'", ImageView.class);
        target.player_tv = Utils.findRequiredViewAsType(source, R.id.youtube_player_tv, "field 'player_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is cleared before the fields, a repeated call fails at once instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view reference stops the state object from keeping the window's views after
        // unbinding. show() and the slider callbacks need a fresh bind before they can use these
        // views again.
        target.control_view = null;
        target.titleLayout = null;
        target.floatingTabWindow = null;
        target.content_container = null;
        target.youTubePlayerView = null;
        target.lockIm = null;
        target.lockImBottom = null;
        target.lockPlay = null;
        target.lockPlayPrevious = null;
        target.lockPlayNext = null;
        target.lockClose = null;
        target.lockSeekBar = null;
        target.lockScreenLayout = null;
        target.gray_layout = null;
        target.lock_title = null;
        target.slide_tip_tv = null;
        target.video_title_layout = null;
        target.timeOff_tv = null;
        target.time_lock = null;
        target.player_im = null;
        target.player_tv = null;
    }
}
