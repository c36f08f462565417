/*
 * Assigns LorlevikViewHolder's banner_view field from the banner_view id inside the source view
 * and clears it on unbind.
 */
package com.lanvevan.app.view.mv;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.presenter.BannerView;

public class LorlevikViewHolder_ViewBinding<T extends LorlevikViewHolder> implements Unbinder {
  protected T target;

  public LorlevikViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", BannerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once; the target is nulled, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_view = null;
  }
}
