/*
 * Looks up the nine views of NativeAppInstallAdRecommendViewHolder by id when the holder is
 * created and nulls them on unbind. It sets no listeners, so unbind has nothing else to undo.
 */
package com.lanvevan.app.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.lanvevan.app.R;
import com.lanvevan.app.view.widget.ShineTextView;
import butterknife.internal.Utils;

public class NativeAppInstallAdRecommendViewHolder_ViewBinding<T extends NativeAppInstallAdRecommendViewHolder> implements Unbinder {
  protected T target;

  public NativeAppInstallAdRecommendViewHolder_ViewBinding(T target, View source) {
    // The target is kept only so unbind can reach the same holder.
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is of another type, so the
    // ShineTextView, RatingBar and NativeAppInstallAdView fields need matching layout elements.
    target.appinstallAppIcon = Utils.findRequiredViewAsType(source, R.id.appinstall_app_icon, "field 'appinstallAppIcon'", ImageView.class);
    target.appinstallHeadline = Utils.findRequiredViewAsType(source, R.id.appinstall_headline, "field 'appinstallHeadline'", TextView.class);
    target.appinstallBody = Utils.findRequiredViewAsType(source, R.id.appinstall_body, "field 'appinstallBody'", TextView.class);
    target.appinstallCallToAction = Utils.findRequiredViewAsType(source, R.id.appinstall_call_to_action, "field 'appinstallCallToAction'", ShineTextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.install_view, "field 'adView'", NativeAppInstallAdView.class);
    target.call_to_action_btn = Utils.findRequiredViewAsType(source, R.id.call_to_action_layout, "field 'call_to_action_btn'", RelativeLayout.class);
    target.ionstall_im = Utils.findRequiredViewAsType(source, R.id.ionstall_im, "field 'ionstall_im'", ImageView.class);
    target.ad_choices = Utils.findRequiredViewAsType(source, R.id.ad_choices, "field 'ad_choices'", ImageView.class);
    target.appinstallStars = Utils.findRequiredViewAsType(source, R.id.appinstall_stars, "field 'appinstallStars'", RatingBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder release the views of its item layout.
    target.appinstallAppIcon = null;
    target.appinstallHeadline = null;
    target.appinstallBody = null;
    target.appinstallCallToAction = null;
    target.adView = null;
    target.call_to_action_btn = null;
    target.ionstall_im = null;
    target.ad_choices = null;
    target.appinstallStars = null;
  }
}
