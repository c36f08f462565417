/*
 * Binds a NotificationList view model to a messages screen that includes a title bar. setViewModel
 * registers the model as observable slot 1, so its messageCount changes arrive through
 * onFieldChange and raise dirty bits. executeBindings turns the count into the visibility of the
 * empty image and the clickability and alpha of the action text, then always runs the title bar's
 * bindings. Invalidation and the pending-binding check are passed on to the title bar as well.
 */
package com.lanvevan.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvevan.app.BR;
import com.lanvevan.app.R;
import com.lanvevan.app.notification.NotificationList;

public final class MessagesBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 2, contentFrame, contains the included titlebar layout, and its binding is placed at
    // index 4 of the bindings array.
    sIncludes.layouts[2] = new String[] { "titlebar" };
    sIncludes.indexes[2] = new int[] { 4 };
    sIncludes.layoutIds[2] = new int[] { R.layout.titlebar };

    sViewsWithIds = new SparseIntArray();
    // messageList is found by id and put in slot 5.
    sViewsWithIds.put(R.id.messageList, 5);
  }

  public final RecyclerView messageList;
  public final TitlebarBinding titleBar;
  public final TextView actionText;
  private final FrameLayout rootFrame;
  private final ImageView emptyImage;
  private final FrameLayout contentFrame;
  private long mDirtyFlags = -1;

  private NotificationList viewModel;

  private MessagesBinding(DataBindingComponent component, View root) {
    // Two observable local fields: 0 is the title and 1 is the view model, matching the cases in
    // onFieldChange.
    super(component, root, 2);
    Object[] bindings = mapBindings(component, root, 6, sIncludes, sViewsWithIds);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.emptyImage = (ImageView) bindings[1];
    this.emptyImage.setTag(null);
    this.contentFrame = (FrameLayout) bindings[2];
    this.contentFrame.setTag(null);
    this.messageList = (RecyclerView) bindings[5];
    this.actionText = (TextView) bindings[3];
    this.actionText.setTag(null);
    this.titleBar = (TitlebarBinding) bindings[4];
    ViewDataBinding titleBarBinding = this.titleBar;
    if (titleBarBinding != null) {
      // Registers the child binding with this one as its container.
      setContainedBinding(titleBarBinding);
    }
    setRootTag(root);
    synchronized (this) {
      this.mDirtyFlags = 0x8L;
    }
    // Bit 0x8 is the invalidate-all flag. The title bar is invalidated as well, so both bindings
    // run on the first pass.
    this.titleBar.invalidateAll();
    requestRebind();
  }

  public static MessagesBinding bind(View view, DataBindingComponent component) {
    if (!"layout/activity_messages_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MessagesBinding(component, view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included title bar also counts as pending here.
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public void setViewModel(NotificationList viewModel) {
    // Moves the observer in slot 1 to the new model, so property changes on the old model no
    // longer trigger rebinds.
    updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case BR.viewModel:
        setViewModel((NotificationList) variable);
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onTitleChanged(fieldId);
      case 1:
        return onViewModelChanged(fieldId);
    }
    return false;
  }

  private boolean onTitleChanged(int fieldId) {
    // A title change sets bit 0x1, which lies outside mask 0xe, so it does not recompute this
    // binding's views.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Field 0 (whole object) sets bit 0x2 and messageCount sets bit 0x4. Both fall within mask 0xe,
   * so any change re-derives the message count.
   */
  private boolean onViewModelChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      case BR.messageCount: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    int emptyImageVisibility = 0;
    boolean viewModelShowActionText = false;
    float actionTextAlpha = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    NotificationList viewModel = this.viewModel;
    // A null view model counts as zero messages, so the screen falls back to the empty state.
    int viewModelMessageCount = 0;
    boolean viewModelHasMessages = false;

    if ((dirtyFlags & 0xeL) != 0) {

      if (viewModel != null) {
        // read viewModel.messageCount
        viewModelMessageCount = viewModel.getMessageCount();
      }

      // read viewModel.messageCount > 0
      viewModelHasMessages = (viewModelMessageCount) > (0);
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModelHasMessages) {
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
      }

      // the empty image is hidden while there are messages
      emptyImageVisibility = ((viewModelHasMessages) ? (View.GONE) : (View.VISIBLE));
      viewModelShowActionText = viewModelHasMessages;
      // Example: a count of 3 hides the empty image and makes the action text clickable at full
      // alpha. A count of 0 shows the empty image and leaves the text unclickable at alpha 0.5.
      actionTextAlpha = (viewModelShowActionText) ? (1.0f) : (0.5f);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      this.emptyImage.setVisibility(emptyImageVisibility);
      this.actionText.setClickable(viewModelShowActionText);
      // setAlpha needs API 11
      if (getBuildSdkInt() >= 11) {
        this.actionText.setAlpha(actionTextAlpha);
      }
    }
    // Runs the title bar's pending bindings after this binding's own views, whether or not any of
    // this binding's bits were set.
    executeBindingsOn(titleBar);
  }
}
