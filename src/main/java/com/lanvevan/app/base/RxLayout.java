package com.lanvevan.app.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RxLayout extends LinearLayout {
  public RxLayout(Context context) {
    super(context);
  }

  public RxLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  /**
   * On detach, injector.dispose() is called only when an injector exists and is not disposed yet.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // This is a process-wide singleton, so every RxLayout detach goes through the same holder.
    AppComponentHolder holder = AppComponentHolder.getInstance();
    if (holder.injector != null && !holder.injector.isDisposed()) {
      holder.injector.dispose();
    }
  }
}
