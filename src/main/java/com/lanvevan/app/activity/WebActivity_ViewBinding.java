/*
 * Fills WebActivity's web view, title and progress bar fields and attaches a click handler to the
 * back view that calls onBackClick. The back view is stored only in this class, not on the
 * activity, so that unbind can remove its listener. unbind nulls the three fields and the listener
 * and throws if the bindings were already cleared.
 */
package com.lanvevan.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  /**
   * This field is the only reference to the back view, which unbind needs in order to detach the
   * listener.
   */
  private View backView;

  public WebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    // Only a method is bound for this id, so the view is found without a type and never cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    // The debouncing wrapper calls doClick, which ignores the view and calls onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar_title = null;
    target.progressBar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
