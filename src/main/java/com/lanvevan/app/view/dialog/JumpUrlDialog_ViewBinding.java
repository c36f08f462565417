/*
 * ButterKnife binding for JumpUrlDialog. It assigns the image, title, content and button views to
 * the target's fields and wires the upgrade and back views to onUpgradeClick and onBackClick. The
 * findRequired* lookups throw if a view is missing or has the wrong type, and the quoted
 * descriptions are used in that error message. Clicks go through DebouncingOnClickListener, which
 * ignores a click that follows another one too quickly. The two clickable views are held in fields
 * so that unbind() can detach their listeners and drop the target.
 */
package com.lanvevan.app.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvevan.app.R;
import butterknife.internal.Utils;

public class JumpUrlDialog_ViewBinding<T extends JumpUrlDialog> implements Unbinder {
  protected T target;

  private View upgradeButton;

  private View backButton;

  public JumpUrlDialog_ViewBinding(final T target, View source) {
    this.target = target;
    target.imgView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.upgrade_dialog_img, "field 'imgView'", ImageView.class);
    target.titleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.upgrade_dialog_title, "field 'titleView'", TextView.class);
    target.contentView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.upgrade_dialog_content, "field 'contentView'", TextView.class);
    View view;
    // One lookup serves both the buttonView field and the click binding, so the field and the
    // clickable view are always the same object.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.upgrade_dialog_button, "field 'buttonView' and method 'onUpgradeClick'");
    target.buttonView = butterknife.internal.Utils.castView(view, R.id.upgrade_dialog_button, "field 'buttonView'", TextView.class);
    this.upgradeButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onUpgradeClick();
      }
    });
    // The back view is not stored on the target; it is only wired to onBackClick.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    this.backButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  public  void unbind() {
    this.target = null;
    // Clearing the listeners stops later clicks from reaching the target after unbind.
    this.upgradeButton.setOnClickListener(null);
    this.upgradeButton = null;
    this.backButton.setOnClickListener(null);
    this.backButton = null;
  }
}
