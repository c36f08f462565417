/*
 * Binding for the title bar layout, with no variables or observable fields. It captures the root
 * TitleBar and four child views by id, and keeps one dirty bit that executeBindings clears. It
 * serves as an included binding: the containing binding invalidates it and runs its execution.
 */
package com.lanvevan.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevan.app.R;
import com.lanvevan.app.view.widget.TitleBar;

public final class TitlebarBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Every child is found by id: title content, back button, title text and search icon fill
    // slots 1 to 4, and the root is slot 0.
    sViewsWithIds.put(R.id.title_content, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.toolbar_title, 3);
    sViewsWithIds.put(R.id.search_im, 4);
  }

  public final TitleBar titleBar;
  public final ImageView backButton;
  public final TextView toolbarTitle;
  public final ImageView searchImage;
  public final LinearLayout titleContent;
  private long mDirtyFlags = -1;

  private TitlebarBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    final Object[] bindings = mapBindings(component, root, 5, sIncludes, sViewsWithIds);
    this.backButton = (ImageView) bindings[2];
    this.searchImage = (ImageView) bindings[4];
    this.titleBar = (TitleBar) bindings[0];
    this.titleBar.setTag(null);
    this.titleContent = (LinearLayout) bindings[1];
    this.toolbarTitle = (TextView) bindings[3];
    setRootTag(root);
    // Raises the single 0x1 flag and requests a rebind, so hasPendingBindings reports true until
    // executeBindings clears the flag.
    invalidateAll();
  }

  public static TitlebarBinding bind(View view, DataBindingComponent component) {
    if (!"layout/titlebar_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new TitlebarBinding(component, view);
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
