/*
 * ButterKnife binding that looks up FMWindow's pager, control view and search row by id in the
 * source view and assigns them to the target's fields. unbind clears those fields and can only
 * succeed once per binding object.
 */
package com.lanvevan.app.view.fm;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lanvevan.app.R;
import com.lanvevan.app.view.mv.VideoControlView;
import butterknife.internal.Utils;

public class FMWindow_ViewBinding<T extends FMWindow> implements Unbinder {
  protected T target;

  public FMWindow_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class. The quoted field name appears in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fm_pager, "field 'mViewPager'", ViewPager.class);
    target.videoControlView = Utils.findRequiredViewAsType(source, R.id.video_control_container, "field 'videoControlView'", VideoControlView.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.videoControlView = null;
    target.search_layout = null;
  }
}
