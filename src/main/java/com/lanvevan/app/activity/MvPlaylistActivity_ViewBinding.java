/*
 * Wires MvPlaylistActivity's layout views into its fields and sends clicks on four of them to the
 * activity's onViewClicked handlers; unbind undoes all of it. The constructor finds each view in
 * source by id and checks its type, so a missing or wrong-typed view fails when the binding is
 * built rather than later as a null field. Each clickable view is also kept in a private field of
 * this class so unbind can detach its listener. unbind can run only once after the constructor,
 * because it clears target and throws if target is already null.
 */
package com.lanvevan.app.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.base.EmptyLayout;

public class MvPlaylistActivity_ViewBinding<T extends MvPlaylistActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * This field and the three below hold the clickable views themselves, apart from the target's
   * typed fields, so unbind can still remove their listeners after it has nulled the target's
   * references.
   */
  private View backView;

  private View playView;

  private View editView;

  private View collectLayoutView;

  public MvPlaylistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description of the field, so the failure message names the field whose
    // view was missing or had the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mv_playlist_recycler, "field 'recyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", NestedScrollView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", TextView.class);
    target.mv_playlist_header_image = Utils.findRequiredViewAsType(source, R.id.mv_playlist_header_image, "field 'mv_playlist_header_image'", ImageView.class);
    target.play_header = Utils.findRequiredViewAsType(source, R.id.play_header, "field 'play_header'", RelativeLayout.class);
    target.calendar_layout = Utils.findRequiredViewAsType(source, R.id.calendar_layout, "field 'calendar_layout'", LinearLayout.class);
    target.header_image = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'header_image'", ImageView.class);
    // A clickable view is found untyped first, then cast for the target field and kept in
    // backView, because the same instance both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back, "field 'backView'", ImageView.class);
    backView = view;
    // The debouncing listener forwards clicks to doClick, which passes the clicked view so
    // onViewClicked(View) can tell back, play and edit apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.play_im = Utils.findRequiredViewAsType(source, R.id.play_im, "field 'play_im'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.play_view, "field 'play_view' and method 'onViewClicked'");
    target.play_view = Utils.castView(view, R.id.play_view, "field 'play_view'", LinearLayout.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", LinearLayout.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mvPlaylistHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mv_playlist_header_title, "field 'mvPlaylistHeaderTitle'", TextView.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.play_count, "field 'playCount'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", LinearLayout.class);
    target.searchIm = Utils.findRequiredViewAsType(source, R.id.search_im, "field 'searchIm'", ImageView.class);
    target.collectIm = Utils.findRequiredViewAsType(source, R.id.collect_im, "field 'collectIm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collect_layout, "field 'collectLayout' and method 'onViewClicked'");
    target.collectLayout = Utils.castView(view, R.id.collect_layout, "field 'collectLayout'", LinearLayout.class);
    collectLayoutView = view;
    // Unlike the other three clickable views, collect_layout calls the no-argument onViewClicked
    // overload, so that handler gets no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of dereferencing it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails the check above.
    this.target = null;

    // Nulling the activity's view references lets the views be reclaimed even if the activity
    // object outlives its layout.
    target.recyclerView = null;
    target.mEmptyLayout = null;
    target.empty_view = null;
    target.titleView = null;
    target.mv_playlist_header_image = null;
    target.play_header = null;
    target.calendar_layout = null;
    target.header_image = null;
    target.backView = null;
    target.mCollapsingToolbarLayout = null;
    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.play_im = null;
    target.play_view = null;
    target.edit = null;
    target.mvPlaylistHeaderTitle = null;
    target.playCount = null;
    target.month = null;
    target.day = null;
    target.titleContent = null;
    target.searchIm = null;
    target.collectIm = null;
    target.collectLayout = null;
    target.collectTv = null;

    // Each anonymous listener holds target, so removing it from the kept view breaks that link.
    backView.setOnClickListener(null);
    backView = null;
    playView.setOnClickListener(null);
    playView = null;
    editView.setOnClickListener(null);
    editView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
  }
}
