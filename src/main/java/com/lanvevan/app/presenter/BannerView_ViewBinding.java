/*
 * ButterKnife binding for BannerView: the constructor finds R.id.lorlevik_banner in the view and
 * stores it in the target's field, and unbind clears that field.
 */
package com.lanvevan.app.presenter;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

import jp.lorlevik.fluctsdk.LorlevikAdBanner;

/**
 * Binds the layout's lorlevik banner into BannerView.autoLorlevikAdBanner.
 */
public class BannerView_ViewBinding<T extends BannerView> implements Unbinder {
  protected T target;

  public BannerView_ViewBinding(T target, View view) {
    this.target = target;

    // Throws if R.id.lorlevik_banner is missing or is not a LorlevikAdBanner.
    target.autoLorlevikAdBanner = Utils.findRequiredViewAsType(view, R.id.lorlevik_banner, "field 'autoLorlevikAdBanner'", LorlevikAdBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoLorlevikAdBanner = null;
  }
}
