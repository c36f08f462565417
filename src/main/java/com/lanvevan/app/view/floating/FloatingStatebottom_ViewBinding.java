/*
 * Performs the ButterKnife binding for FloatingStatebottom. The constructor looks up each required
 * view by id in the source view, casts it and assigns it to the matching field, then wires the
 * floating_play view's click to onPlayButtonClick. unbind reverses this: it nulls every field it
 * set, detaches the click listener and marks itself cleared. lockTipLayout gets no binding and
 * stays under the state's own control.
 */
package com.lanvevan.app.view.floating;

import android.support.annotation.CallSuper;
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

public class FloatingStatebottom_ViewBinding<T extends FloatingStatebottom> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View playButtonView;

    public FloatingStatebottom_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the source or the view has the
        // wrong type. The description string names the field in that error.
        target.floatLayout = Utils.findRequiredViewAsType(source, R.id.floating_player_container, "field 'floatLayout'", FloatingLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleLayout'", RelativeLayout.class);
        target.floatingTabWindow = Utils.findRequiredViewAsType(source, R.id.floating_tab_window, "field 'floatingTabWindow'", FloatingTabWindow.class);
        target.content_container = Utils.findRequiredViewAsType(source, R.id.video_control_container, "field 'content_container'", LinearLayout.class);
        target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youTubePlayerView'", YouTubePlayerView.class);
        target.mv_bottom_bar = Utils.findRequiredViewAsType(source, R.id.mv_bottom_bar, "field 'mv_bottom_bar'", LinearLayout.class);
        target.backSmallWindow = Utils.findRequiredViewAsType(source, R.id.backSmallWindow, "field 'backSmallWindow'", ImageView.class);
        target.backbottom = Utils.findRequiredViewAsType(source, R.id.backbottom, "field 'backbottom'", ImageView.class);
        target.youtube_close = Utils.findRequiredViewAsType(source, R.id.youtube_close, "field 'youtube_close'", ImageView.class);
        target.youtube_play_pause = Utils.findRequiredViewAsType(source, R.id.youtube_play_pause, "field 'youtube_play_pause'", ImageView.class);

        // A single lookup serves both the playButton field and its click handler, so the error
        // text names both.
        View view = Utils.findRequiredView(source, R.id.floating_play, "field 'playButton' and method 'onPlayButtonClick'");
        target.playButton = Utils.castView(view, R.id.floating_play, "field 'playButton'", ImageView.class);
        playButtonView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one tap toggles
        // playback only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
               target.onPlayButtonClick();
            }
        });

        target.lockScreenLayout = Utils.findRequiredViewAsType(source, R.id.lock_screen_layout, "field 'lockScreenLayout'", RelativeLayout.class);
        target.gray_layout = Utils.findRequiredViewAsType(source, R.id.gray_layout, "field 'gray_layout'", RelativeLayout.class);
        target.lock_title = Utils.findRequiredViewAsType(source, R.id.lock_title, "field 'lock_title'", TextView.class);

        target.video_title_layout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'video_title_layout'", RelativeLayout.class);

        target.player_im = Utils.findRequiredViewAsType(source,R.id.youtube_player_im , "field 'player_im'", ImageView.class);
        target.player_tv = Utils.findRequiredViewAsType(source, R.id.youtube_player_tv, "field 'player_tv'", TextView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails, because target is cleared at the end of the first.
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
        target.playButton = null;
        target.lockScreenLayout = null;
        target.gray_layout = null;
        target.lock_title = null;
        target.video_title_layout = null;
        target.player_im = null;
        target.player_tv = null;

        // Detaching the listener drops the view's reference to the target before the reference is
        // discarded.
        playButtonView.setOnClickListener(null);
        playButtonView = null;

        this.target = null;
    }

 }
