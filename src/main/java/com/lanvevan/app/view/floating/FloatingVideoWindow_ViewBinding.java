/*
 * Binds FloatingVideoWindow's annotated view fields by id and clears them again. The constructor,
 * reached through ButterKnife.bind(this) in FloatingVideoWindow.init, looks each id up under
 * source and casts it to the field's type. A view that is missing or of another type fails with an
 * exception naming the field. unbind nulls the same ten fields and the stored target, so calling
 * it a second time throws IllegalStateException.
 */
package com.lanvevan.app.view.floating;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.view.mv.VideoControlView;

public class FloatingVideoWindow_ViewBinding<T extends FloatingVideoWindow> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; while it is non-null the bindings are live.
   */
  protected T target;

  public FloatingVideoWindow_ViewBinding(T target, View source) {
    this.target = target;

    target.floating_tab_window = Utils.findRequiredViewAsType(source, R.id.floating_tab_window, "field 'floating_tab_window'", FloatingTabWindow.class);
    target.videoControlView = Utils.findRequiredViewAsType(source, R.id.video_control_container, "field 'videoControlView'", VideoControlView.class);
    target.video_title_layout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'video_title_layout'", RelativeLayout.class);
    target.close_im = Utils.findRequiredViewAsType(source, R.id.close_im, "field 'close_im'", ImageView.class);
    target.time_lock = Utils.findRequiredViewAsType(source, R.id.time_lock, "field 'time_lock'", LinearLayout.class);
    target.switch_im = Utils.findRequiredViewAsType(source, R.id.switch_im, "field 'switch_im'", TextView.class);
    target.player_im = Utils.findRequiredViewAsType(source, R.id.youtube_player_im, "field 'player_im'", ImageView.class);
    target.player_tv = Utils.findRequiredViewAsType(source, R.id.youtube_player_tv, "field 'player_tv'", TextView.class);
    target.downloadingView = Utils.findRequiredViewAsType(source, R.id.downloadingView, "field 'downloadingView'", ProgressBar.class);
    target.downloadedIV = Utils.findRequiredViewAsType(source, R.id.downloaded_bottom, "field 'downloadedIV'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floating_tab_window = null;
    target.videoControlView = null;
    target.video_title_layout = null;
    target.close_im = null;
    target.time_lock = null;
    target.switch_im = null;
    target.player_im = null;
    target.player_tv = null;
    target.downloadingView = null;
    target.downloadedIV = null;
  }
}
