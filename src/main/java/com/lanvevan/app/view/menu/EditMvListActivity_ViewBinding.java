/*
 * Binds the views of an EditMvListActivity layout onto the activity's fields and routes their taps
 * to its handlers, then undoes both in unbind. The constructor looks up each view in source by id
 * and casts it to the field's type. For clickable views it also installs a debounced click
 * listener that calls back into the target. Views that carry a listener are kept in private fields
 * so unbind can detach those listeners after the target's fields are nulled. unbind may run once
 * only; a second call throws.
 */
package com.lanvevan.app.view.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvevan.app.R;
import com.lanvevan.app.view.widget.TitleBar;
import butterknife.internal.Utils;

public class EditMvListActivity_ViewBinding<T extends EditMvListActivity> implements Unbinder {
  protected T target;

  /**
   * These references hold the six views given click listeners, including the select-all label that
   * has no field on the target, so unbind can clear each listener.
   */
  private View playViewRef;

  private View nextPlayRef;

  private View addToPlayListRef;

  private View manageViewRef;

  private View selectAllRef;

  private View selectAllTextRef;

  public EditMvListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when source lacks the id or
    // the view is of another type, so the layout must contain every id used here.
    target.playIm = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.play_im, "field 'playIm'", ImageView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.play_view, "field 'playView' and method 'onViewClicked'");
    target.playView = butterknife.internal.Utils.castView(view, R.id.play_view, "field 'playView'", LinearLayout.class);
    playViewRef = view;
    // Play, next-play and add-to-play-list all call the same onViewClicked(v), passing the tapped
    // view, which is the only thing that tells the three taps apart.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    target.customMvListWindow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.custom_mv_list_window, "field 'customMvListWindow'", LinearLayout.class);
    target.play_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.play_tv, "field 'play_tv'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.next_play, "field 'nextPlay' and method 'onViewClicked'");
    target.nextPlay = butterknife.internal.Utils.castView(view, R.id.next_play, "field 'nextPlay'", TextView.class);
    nextPlayRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.add_to_play_list, "field 'addToPlayList' and method 'onViewClicked'");
    target.addToPlayList = butterknife.internal.Utils.castView(view, R.id.add_to_play_list, "field 'addToPlayList'", TextView.class);
    addToPlayListRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    // The manage view calls onEditClick with no argument, so that handler does not learn which
    // view was tapped.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.custom_manage, "field 'manageView' and method 'onEditClick'");
    target.manageView = butterknife.internal.Utils.castView(view, R.id.custom_manage, "field 'manageView'", TextView.class);
    manageViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onEditClick();
      }
    });
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.custom_mv_recycler, "field 'recyclerView'", RecyclerView.class);
    target.editContainer = butterknife.internal.Utils.findRequiredView(source, R.id.custom_edit_container, "field 'editContainer'");
    target.select_view = butterknife.internal.Utils.findRequiredView(source, R.id.select_view, "field 'select_view'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.custom_select_all, "field 'selectAll' and method 'onSelectAllClick'");
    // Tapping the CheckBox itself toggles its checked state before this listener runs, while
    // tapping the separate label below reaches the same onSelectAllClick without toggling it.
    target.selectAll = butterknife.internal.Utils.castView(view, R.id.custom_select_all, "field 'selectAll'", CheckBox.class);
    selectAllRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onSelectAllClick();
      }
    });
    target.titleBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The select-all label is bound only for its click; it is stored in selectAllTextRef and not
    // on the target.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.custom_select_all_text, "method 'onSelectAllClick'");
    selectAllTextRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onSelectAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing this.target first makes any later unbind call hit the null check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playIm = null;
    target.playView = null;
    target.customMvListWindow = null;
    target.play_tv = null;
    target.nextPlay = null;
    target.addToPlayList = null;
    target.manageView = null;
    target.recyclerView = null;
    target.editContainer = null;
    target.select_view = null;
    target.selectAll = null;
    target.titleBar = null;

    // Listeners are removed after the fields are nulled; the listener objects still reference the
    // target, so leaving them attached would keep the activity reachable through its views.
    playViewRef.setOnClickListener(null);
    playViewRef = null;
    nextPlayRef.setOnClickListener(null);
    nextPlayRef = null;
    addToPlayListRef.setOnClickListener(null);
    addToPlayListRef = null;
    manageViewRef.setOnClickListener(null);
    manageViewRef = null;
    selectAllRef.setOnClickListener(null);
    selectAllRef = null;
    selectAllTextRef.setOnClickListener(null);
    selectAllTextRef = null;
  }
}
