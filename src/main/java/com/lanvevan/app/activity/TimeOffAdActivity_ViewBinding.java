/*
 * Binds TimeOffAdActivity's banner view and container and sends container clicks to onViewClicked,
 * which finishes the activity. The container is also kept in a private field so unbind can remove
 * its listener after it nulls the activity's fields. unbind throws if it is called a second time.
 */
package com.lanvevan.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.presenter.BannerView;

public class TimeOffAdActivity_ViewBinding<T extends TimeOffAdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still remove the listener after target.container has been nulled.
   */
  private View container;

  public TimeOffAdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    View view;
    // No cast is needed because the target field is a plain View, so one assignment fills both the
    // field and the local.
    target.container = view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onViewClicked'");
    container = view;
    // doClick ignores the clicked view and calls the no-argument handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.container = null;

    container.setOnClickListener(null);
    container = null;
  }
}
