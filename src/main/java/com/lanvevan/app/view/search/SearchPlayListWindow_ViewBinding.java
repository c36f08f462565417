/*
 * Connects a SearchPlayListWindow to its layout: the constructor looks up each bound view by id,
 * casts it to the field's type and assigns it to the target, and wires the collection header to
 * onViewClicked through a debouncing listener. unbind reverses this, nulling the target's fields
 * and removing the click listener; it must be called at most once, since a second call finds
 * target null and throws.
 */
package com.lanvevan.app.view.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class SearchPlayListWindow_ViewBinding<T extends SearchPlayListWindow> implements Unbinder {
  protected T target;

  private View clickView;

  public SearchPlayListWindow_ViewBinding(final T target, View view) {
    this.target = target;

    View clickView;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method in that error message.
    clickView = Utils.findRequiredView(view, R.id.video_collection_item, "field 'videoCollectionItem' and method 'onViewClicked'");
    target.videoCollectionItem = Utils.castView(clickView, R.id.video_collection_item, "field 'videoCollectionItem'", LinearLayout.class);
    this.clickView = clickView;
    // The debouncing listener suppresses rapid repeated clicks, so quick taps on the header open
    // the playlist once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.order_recyler = Utils.findRequiredViewAsType(view, R.id.order_recyler, "field 'order_recyler'", RecyclerView.class);
    target.time_recyler = Utils.findRequiredViewAsType(view, R.id.time_recyler, "field 'time_recyler'", RecyclerView.class);
    target.select_recyler = Utils.findRequiredViewAsType(view, R.id.select_recyler, "field 'select_recyler'", RecyclerView.class);
    target.youtubeRv = Utils.findRequiredViewAsType(view, R.id.youtubeRv, "field 'youtubeRv'", RecyclerView.class);
    target.time_filter_layout = Utils.findRequiredViewAsType(view, R.id.time_filter_layout, "field 'time_filter_layout'", LinearLayout.class);
    target.select_filter_layout = Utils.findRequiredViewAsType(view, R.id.select_filter_layout, "field 'select_filter_layout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(view, R.id.mv_playlist_image, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(view, R.id.mv_playlist_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.videoCollectionItem = null;
    target.order_recyler = null;
    target.time_recyler = null;
    target.select_recyler = null;
    target.youtubeRv = null;
    target.time_filter_layout = null;
    target.select_filter_layout = null;
    target.imageView = null;
    target.titleView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
