/*
 * ButterKnife binding that assigns VideoTab's title, singer, avatar and avatar background views by
 * id. VideoTabPagerAdapter triggers it through ButterKnife.bind. unbind nulls those fields and
 * clears the target, so it works once per binding.
 */
package com.lanvevan.app.view.fm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvevan.app.R;
import butterknife.internal.Utils;

public class VideoTab_ViewBinding<T extends VideoTab> implements Unbinder {
  protected T target;

  public VideoTab_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, naming
    // the field in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.play_window_title, "field 'titleView'", TextView.class);
    target.singerView = Utils.findRequiredViewAsType(source, R.id.play_window_singer, "field 'singerView'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.play_window_avatar, "field 'avatarView'", ImageView.class);
    target.avatar_bg = Utils.findRequiredViewAsType(source, R.id.avatar_bg, "field 'avatar_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.singerView = null;
    target.avatarView = null;
    target.avatar_bg = null;
  }
}
