/*
 * Looks up MvAllWindow's five bound views by id inside the source view and assigns them to its
 * fields; each lookup is required, so a layout lacking any of these ids throws during
 * construction. unbind clears all five fields and the target reference.
 */
package com.lanvevan.app.view.mv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.base.EmptyLayout;

public class MvAllWindow_ViewBinding<T extends MvAllWindow> implements Unbinder {
  protected T target;

  public MvAllWindow_ViewBinding(T target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.mv_main_recycler, "field 'videoRecycler'", RecyclerView.class);
    target.nationality_recyler = Utils.findRequiredViewAsType(source, R.id.nationality_recyler, "field 'nationality_recyler'", RecyclerView.class);
    target.type_recyler = Utils.findRequiredViewAsType(source, R.id.type_recyler, "field 'type_recyler'", RecyclerView.class);
    target.video_filter = Utils.findRequiredViewAsType(source, R.id.video_filter, "field 'video_filter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled on the first unbind, so calling it twice throws rather than clearing
    // fields of a window that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.videoRecycler = null;
    target.nationality_recyler = null;
    target.type_recyler = null;
    target.video_filter = null;
  }
}
