/*
 * ButterKnife binding for MenuDialog. It assigns the recycler, the two row layouts and the count
 * text to the target's fields, and wires both rows to onViewClicked. The clicked view is passed
 * through, so MenuDialog can tell the rows apart by id. The required lookups throw if a view is
 * missing or has the wrong type. unbind() detaches the two click listeners and drops the target.
 */
package com.lanvevan.app.view.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvevan.app.R;
import butterknife.internal.Utils;

public class MenuDialog_ViewBinding<T extends MenuDialog> implements Unbinder {
  protected T target;

  private View createPlayListView;

  private View collectLayoutView;

  public MenuDialog_ViewBinding(final T target, View source) {
    this.target = target;
    target.recycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // The create-playlist view is fetched once and used for both the field and the click binding.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.create_play_list, "field 'createPlayList' and method 'onViewClicked'");
    target.createPlayList = butterknife.internal.Utils.castView(view, R.id.create_play_list, "field 'createPlayList'", RelativeLayout.class);
    this.createPlayListView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        // Passing p0 on is what lets onViewClicked switch on getId().
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.collect_layout, "field 'collect_layout' and method 'onViewClicked'");
    target.collect_layout = butterknife.internal.Utils.castView(view, R.id.collect_layout, "field 'collect_layout'", RelativeLayout.class);
    this.collectLayoutView = view;
    // This is a separate debouncing listener, but both rows end in the same target method.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count text is only assigned a field and gets no click binding.
    target.collectCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.collect_count, "field 'collectCount'", TextView.class);
  }

  public  void unbind() {
    this.target = null;
    this.createPlayListView.setOnClickListener(null);
    this.createPlayListView = null;
    this.collectLayoutView.setOnClickListener(null);
    this.collectLayoutView = null;
  }
}
