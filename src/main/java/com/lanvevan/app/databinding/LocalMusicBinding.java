/*
 * Data binding for a layout with no variables. It maps the root LinearLayout, checks the view tag
 * in bind, and keeps a single dirty bit that executeBindings simply clears.
 */
package com.lanvevan.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class LocalMusicBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final LinearLayout container;
  private long mDirtyFlags = -1;

  private LocalMusicBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    // One binding slot, index 0, holds the root; there are no includes and no views found by id.
    Object[] bindings = mapBindings(component, root, 1, sIncludes, sViewsWithIds);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    synchronized (this) {
      // Bit 0x1 is the only flag and marks that a full rebind is pending.
      this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public static LocalMusicBinding bind(View view, DataBindingComponent component) {
    // A root whose tag is not the expected layout tag throws a RuntimeException, so the wrong
    // layout is never bound.
    if (!"layout/activity_localmusic_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LocalMusicBinding(component, view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is reported as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
