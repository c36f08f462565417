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

public class NativeAppInstallAdRecommendViewHolder_ViewBinding<T extends NativeAppInstallAdRecommendViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup fails if the id is absent or the view has a different type.
   */
  public NativeAppInstallAdRecommendViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.appinstallAppIcon = butterknife.a.b_2.a(source, R.id.appinstall_app_icon, "field 'appinstallAppIcon'", ImageView.class);
    target.appinstallHeadline = butterknife.a.b_2.a(source, R.id.appinstall_headline, "field 'appinstallHeadline'", TextView.class);
    target.appinstallBody = butterknife.a.b_2.a(source, R.id.appinstall_body, "field 'appinstallBody'", TextView.class);
    target.appinstallCallToAction = butterknife.a.b_2.a(source, R.id.appinstall_call_to_action, "field 'appinstallCallToAction'", ShineTextView.class);
    target.adView = butterknife.a.b_2.a(source, R.id.install_view, "field 'adView'", NativeAppInstallAdView.class);
    target.call_to_action_btn = butterknife.a.b_2.a(source, R.id.call_to_action_layout, "field 'call_to_action_btn'", RelativeLayout.class);
    target.ionstall_im = butterknife.a.b_2.a(source, R.id.ionstall_im, "field 'ionstall_im'", ImageView.class);
    target.ad_choices = butterknife.a.b_2.a(source, R.id.ad_choices, "field 'ad_choices'", ImageView.class);
    target.appinstallStars = butterknife.a.b_2.a(source, R.id.appinstall_stars, "field 'appinstallStars'", RatingBar.class);
  }

}
