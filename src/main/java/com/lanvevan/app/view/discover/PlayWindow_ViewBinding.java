/*
 * ButterKnife binding for PlayWindow. The constructor finds four views in source, stores them in
 * the target's fields, and routes clicks on play_view and edit to onViewClicked through debouncing
 * listeners. unbind undoes this and may run only once.
 */
package com.lanvevan.app.view.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class PlayWindow_ViewBinding<T extends PlayWindow> implements Unbinder {
  protected T target;

  private View playViewClickTarget;

  private View editClickTarget;

  public PlayWindow_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired lookups throw if the id is missing or the view has another type, and the
    // quoted text names the field in that message.
    target.play_im = Utils.findRequiredViewAsType(source, R.id.play_im, "field 'play_im'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.play_view, "field 'play_view' and method 'onViewClicked'");
    target.play_view = Utils.castView(view, R.id.play_view, "field 'play_view'", LinearLayout.class);
    // The raw view is kept so unbind can remove its click listener after the target's field has
    // been cleared.
    playViewClickTarget = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after an accepted one, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", LinearLayout.class);
    editClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.play_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.play_im = null;
    target.play_view = null;
    target.edit = null;
    target.recyclerView = null;

    this.playViewClickTarget.setOnClickListener(null);
    this.playViewClickTarget = null;
    this.editClickTarget.setOnClickListener(null);
    this.editClickTarget = null;
  }
}
