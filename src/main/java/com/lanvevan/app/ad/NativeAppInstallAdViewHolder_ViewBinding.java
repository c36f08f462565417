/*
 * Looks up the nine views of NativeAppInstallAdViewHolder by id and nulls them on unbind. No
 * listeners are set, so only the fields need clearing.
 */
package com.lanvevan.app.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.lanvevan.app.R;
import com.lanvevan.app.view.widget.ShineTextView;
import butterknife.internal.Utils;

public class NativeAppInstallAdViewHolder_ViewBinding<T extends NativeAppInstallAdViewHolder> implements Unbinder {
  protected T target;

  public NativeAppInstallAdViewHolder_ViewBinding(T target, View source) {
    // target is held only so unbind can clear the same holder's fields.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type;
    // mv_item_container must be a LinearLayout and install_view a NativeAppInstallAdView.
    target.appinstallAppIcon = Utils.findRequiredViewAsType(source, R.id.appinstall_app_icon, "field 'appinstallAppIcon'", ImageView.class);
    target.appinstallHeadline = Utils.findRequiredViewAsType(source, R.id.appinstall_headline, "field 'appinstallHeadline'", TextView.class);
    target.appinstallBody = Utils.findRequiredViewAsType(source, R.id.appinstall_body, "field 'appinstallBody'", TextView.class);
    target.appinstallCallToAction = Utils.findRequiredViewAsType(source, R.id.appinstall_call_to_action, "field 'appinstallCallToAction'", ShineTextView.class);
    target.mvItemContainer = Utils.findRequiredViewAsType(source, R.id.mv_item_container, "field 'mvItemContainer'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.install_view, "field 'adView'", NativeAppInstallAdView.class);
    target.call_to_action_btn = Utils.findRequiredViewAsType(source, R.id.call_to_action_layout, "field 'call_to_action_btn'", RelativeLayout.class);
    target.ionstall_im = Utils.findRequiredViewAsType(source, R.id.ionstall_im, "field 'ionstall_im'", ImageView.class);
    target.ad_choices = Utils.findRequiredViewAsType(source, R.id.ad_choices, "field 'ad_choices'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a repeat unbind fail fast with
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer refers to any view from the item layout.
    target.appinstallAppIcon = null;
    target.appinstallHeadline = null;
    target.appinstallBody = null;
    target.appinstallCallToAction = null;
    target.mvItemContainer = null;
    target.adView = null;
    target.call_to_action_btn = null;
    target.ionstall_im = null;
    target.ad_choices = null;
  }
}
