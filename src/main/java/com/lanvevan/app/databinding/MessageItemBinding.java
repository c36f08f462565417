/*
 * Binds one NotificationMessageEntity to a list item layout. setMessage or invalidateAll raises a
 * dirty bit and requests a rebind. executeBindings then takes and clears the flags under the lock
 * and reads every message field once. From the visible and clicked flags it derives the root
 * visibility and the status text and colour, then writes all text views and the root in one pass.
 * The views in slots 6 to 8 are only exposed as fields and are never written here.
 */
package com.lanvevan.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevan.app.BR;
import com.lanvevan.app.R;
import com.lanvevan.app.entity.NotificationMessageEntity;

import java.util.Date;

public final class MessageItemBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // cardView, image and bottomBar are found by id rather than by binding tag, and they fill
    // slots 6, 7 and 8 of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardView, 6);
    sViewsWithIds.put(R.id.image, 7);
    sViewsWithIds.put(R.id.bottomBar, 8);
  }

  public final TextView descriptionText;
  public final FrameLayout bottomBar;
  public final CardView cardView;
  public final ImageView imageView;
  public final TextView statusText;
  public final TextView timeText;
  public final TextView tipsText;
  public final TextView titleText;
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1;

  private NotificationMessageEntity message;

  private MessageItemBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    // Nine slots: index 0 is the root, 1 to 5 are the tagged text views, and 6 to 8 come from
    // sViewsWithIds.
    Object[] bindings = mapBindings(component, root, 9, sIncludes, sViewsWithIds);
    this.descriptionText = (TextView) bindings[3];
    // Clearing a tag removes the binding marker from a view once the view has been captured.
    this.descriptionText.setTag(null);
    this.bottomBar = (FrameLayout) bindings[8];
    this.cardView = (CardView) bindings[6];
    this.imageView = (ImageView) bindings[7];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.statusText = (TextView) bindings[4];
    this.statusText.setTag(null);
    this.timeText = (TextView) bindings[1];
    this.timeText.setTag(null);
    this.tipsText = (TextView) bindings[5];
    this.tipsText.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    setRootTag(root);
    synchronized (this) {
      // Bit 0x2 means invalidate everything, while setMessage raises bit 0x1. executeBindings does
      // its work when either bit is set (mask 0x3).
      this.mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public static MessageItemBinding bind(View view, DataBindingComponent component) {
    if (!"layout/message_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MessageItemBinding(component, view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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

  /**
   * The reference is stored before the flag is raised, so the rebind requested below reads the new
   * message.
   */
  public void setMessage(NotificationMessageEntity message) {
    this.message = message;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.message is accepted. Passing any other type under that id makes the cast throw
    // ClassCastException.
    switch (variableId) {
      case BR.message:
        setMessage((NotificationMessageEntity) variable);
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    String messageDescription = null;
    String messageTitle = null;
    String messageTips = null;
    int statusTextColor = 0;
    String messageStartTimeText = null;
    String statusTextValue = null;
    int rootVisibility = 0;
    synchronized (this) {
      // Flags are copied and reset under the lock, so a change that arrives during this pass
      // raises the flag again and requests another rebind.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    NotificationMessageEntity message = this.message;

    if ((dirtyFlags & 0x3L) != 0) {
      Date messageStartTime;
      boolean messageClicked;
      boolean messageVisible;

      if (message != null) {
        // read message.description
        messageDescription = message.getDescription();
        // read message.visible
        messageVisible = message.getVisible();
        // read message.title
        messageTitle = message.getTitle();
        // read message.startTime
        messageStartTime = message.getStartTime();
        // read message.tips
        messageTips = message.getTips();
        // read message.clicked
        messageClicked = message.getClicked();
      } else {
        // A null message binds as invisible and unread: the root becomes GONE, and every text
        // field, the time included, is set to null.
        messageClicked = false;
        messageVisible = false;
        messageStartTime = null;
      }

      if ((dirtyFlags & 0x3L) != 0) {
        // The higher bits record, in the local copy, which branch was taken: 0x80 or 0x40 for
        // visible, and 0x8 with 0x20 or 0x4 with 0x10 for clicked.
        if (messageVisible) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (messageClicked) {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x4L;
          dirtyFlags |= 0x10L;
        }
      }

      // read message.visible ? View.VISIBLE : View.GONE
      rootVisibility = messageVisible ? View.VISIBLE : View.GONE;
      // read message.clicked ? gray : red
      statusTextColor = messageClicked ? getColorFromResource(this.statusText, R.color.gray)
            : getColorFromResource(this.statusText, R.color.red);
      // read message.clicked ? @string/readed : @string/unread
      statusTextValue =
            messageClicked ? this.statusText.getResources().getString(R.string.readed)
                  : this.statusText.getResources().getString(R.string.unread);
      // read message.startTime.toLocaleString()
      if (messageStartTime != null) {
        // Formats the time with the device locale; a null start time leaves the time text null.
        messageStartTimeText = messageStartTime.toLocaleString();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: visible true and clicked true give a VISIBLE root with the readed string in gray,
      // while clicked false gives the unread string in red.
      TextViewBindingAdapter.setText(this.descriptionText, messageDescription);
      this.rootLayout.setVisibility(rootVisibility);
      TextViewBindingAdapter.setText(this.statusText, statusTextValue);
      this.statusText.setTextColor(statusTextColor);
      TextViewBindingAdapter.setText(this.timeText, messageStartTimeText);
      TextViewBindingAdapter.setText(this.tipsText, messageTips);
      TextViewBindingAdapter.setText(this.titleText, messageTitle);
    }
  }
}
